/*
 * Groups two Hilt modules for SSOViewModel: an empty BindsModule installed in the view model
 * component, and a KeyModule installed in the activity-retained component that supplies a string
 * key.
 */
package uk.co.valroro.feature.sso;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SSOViewModel.class
)
public final class SSOViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * The key is the fully qualified name of SSOViewModel, written as a literal string.
     */
    public static String provide() {
      return "uk.co.valroro.feature.sso.SSOViewModel";
    }
  }
}
