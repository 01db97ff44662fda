/*
 * Declares the Hilt modules for NotificationCentreFragmentVM: an empty binding module in the view
 * model component and a key module in the activity-retained component.
 */
package uk.co.valroro.domain.notificationcentre;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = NotificationCentreFragmentVM.class)
public final class NotificationCentreFragmentVM_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Returns the view model's fully qualified class name to serve as its key.
     */
    public static String provide() {
      return "uk.co.valroro.domain.notificationcentre.NotificationCentreFragmentVM";
    }
  }
}
