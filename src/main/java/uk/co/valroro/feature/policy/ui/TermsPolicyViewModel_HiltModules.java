/*
 * Ties two Hilt modules to TermsPolicyViewModel. BindsModule is empty and sits in the view-model
 * component. KeyModule sits in the activity-retained component and returns the view model's fully
 * qualified class name as a string key.
 */
package uk.co.valroro.feature.policy.ui;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = TermsPolicyViewModel.class
)
public final class TermsPolicyViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provide() {
      return "uk.co.valroro.feature.policy.ui.TermsPolicyViewModel";
    }
  }
}
