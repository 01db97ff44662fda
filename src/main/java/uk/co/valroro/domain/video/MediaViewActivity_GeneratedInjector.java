/*
 * Entry point in the activity component. Hilt_MediaViewActivity casts its component to this type
 * and passes itself, typed as MediaViewActivity.
 */
package uk.co.valroro.domain.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MediaViewActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MediaViewActivity_GeneratedInjector {
  void inject(MediaViewActivity activity);
}
