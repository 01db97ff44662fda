/*
 * Holds the Dagger modules for PlanListItemViewModel. KeyModule, in ActivityRetainedComponent,
 * provides its key string, and BindsModule is installed in ViewModelComponent.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PlanListItemViewModel.class
)
public final class PlanListItemViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provide() {
      // Equals the fully qualified name of PlanListItemViewModel.
      return "uk.co.valroro.feature.paywall.ui.PlanListItemViewModel";
    }
  }
}
