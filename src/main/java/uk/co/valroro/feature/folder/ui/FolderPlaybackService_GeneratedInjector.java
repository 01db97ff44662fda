/*
 * Declares the injection method the service component implements; Hilt_FolderPlaybackService casts
 * its component to this type when the service is created.
 */
package uk.co.valroro.feature.folder.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
@OriginatingElement(topLevelClass = FolderPlaybackService.class)
public interface FolderPlaybackService_GeneratedInjector {
  void inject(FolderPlaybackService folderPlaybackService);
}
