/*
 * Groups two modules tied to PostOnWallViewModel: an empty BindsModule installed in
 * ViewModelComponent, and KeyModule installed in ActivityRetainedComponent.
 */
package uk.co.valroro.feature.post.ui;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PostOnWallViewModel.class
)
public final class PostOnWallViewModel_HiltModules {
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
      return "uk.co.valroro.feature.post.ui.PostOnWallViewModel";
    }
  }
}
