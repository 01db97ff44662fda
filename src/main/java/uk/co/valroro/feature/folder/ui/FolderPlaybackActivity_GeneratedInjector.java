/*
 * Declares the injection method the activity component implements; Hilt_FolderPlaybackActivity
 * casts its component to this type to inject the activity.
 */
package uk.co.valroro.feature.folder.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = FolderPlaybackActivity.class)
public interface FolderPlaybackActivity_GeneratedInjector {
  void inject(FolderPlaybackActivity folderPlaybackActivity);
}
