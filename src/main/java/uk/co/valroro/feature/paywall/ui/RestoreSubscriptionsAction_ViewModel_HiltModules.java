/*
 * Ties two Hilt modules to RestoreSubscriptionsAction.ViewModel. BindsModule is empty and sits in
 * the view-model component. KeyModule sits in the activity-retained component, and its provide
 * method returns the view model's class name as a string key.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = RestoreSubscriptionsAction.ViewModel.class
)
public final class RestoreSubscriptionsAction_ViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provide() {
      // The nested class is written with '$', the JVM binary-name form, not the dotted source
      // form.
      return "uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction$ViewModel";
    }
  }
}
