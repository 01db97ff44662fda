/*
 * Groups the Hilt modules for OnBoardingNavViewModel: an empty binds module in the view-model
 * component and a key module in the activity-retained component.
 */
package uk.co.valroro.feature.onboarding.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = OnBoardingNavigation.OnBoardingNavViewModel.class
)
public final class OnBoardingNavigation_OnBoardingNavViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provideKey() {
      // The string is the JVM binary name of the nested class, with $ before the inner name, so it
      // must follow any rename or move.
      return "uk.co.valroro.feature.onboarding.ui.OnBoardingNavigation$OnBoardingNavViewModel";
    }
  }
}
