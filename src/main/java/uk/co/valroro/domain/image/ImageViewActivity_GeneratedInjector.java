/*
 * Entry point in the activity component. Hilt_ImageViewActivity casts its component to this
 * interface to inject an ImageViewActivity.
 */
package uk.co.valroro.domain.image;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ImageViewActivity.class
)
@GeneratedEntryPoint
public interface ImageViewActivity_GeneratedInjector {
  void inject(ImageViewActivity imageViewActivity);
}
