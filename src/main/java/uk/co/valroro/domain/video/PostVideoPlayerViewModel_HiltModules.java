/*
 * Module holder for PostVideoPlayerViewModel, with one module for each of two components.
 * BindsModule, in the view model component, declares nothing. KeyModule, in the activity-retained
 * component, supplies a key string.
 */
package uk.co.valroro.domain.video;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PostVideoPlayerViewModel.class
)
public final class PostVideoPlayerViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Returns the view model's fully qualified class name as a string key.
     */
    public static String provide() {
      return "uk.co.valroro.domain.video.PostVideoPlayerViewModel";
    }
  }
}
