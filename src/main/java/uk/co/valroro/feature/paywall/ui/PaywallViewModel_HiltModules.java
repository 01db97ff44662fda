/*
 * Groups the Dagger modules for PaywallViewModel. KeyModule, installed in
 * ActivityRetainedComponent, supplies the view model's key string. BindsModule is installed in
 * ViewModelComponent.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PaywallViewModel.class
)
public final class PaywallViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provide() {
      // Equals the fully qualified name of PaywallViewModel, so the key has to change if the class
      // is moved or renamed.
      return "uk.co.valroro.feature.paywall.ui.PaywallViewModel";
    }
  }
}
