/*
 * Assigns StartupActivity's four dependencies through static setters that write the fields
 * directly. These are a view model provider, the navigation handler, a force-upgrade dialog
 * factory and the push notification deep link.
 */
package uk.co.valroro.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.startup.ui.ForceUpgradeDialogFactory;
import uk.co.valroro.gcm.PushNotificationDeepLink;
import uk.co.valroro.helpers.NavigationHandler;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartupActivity_MembersInjector implements MembersInjector<StartupActivity> {
  @Override
  public void injectMembers(StartupActivity instance) {
    // Fields are set through the static inject methods.
  }

  // Stores the raw Provider, so the activity obtains its view model only when it calls get(). The
  // raw type is why unchecked and rawtypes warnings are suppressed on the class.
  public static void injectStartupFlowProvider(StartupActivity instance, Provider provider) {
    instance.viewModelProvider = provider;
  }

  public static void injectNavigationHandler(StartupActivity instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  public static void injectForceUpgradeDialogFactory(StartupActivity instance,
      ForceUpgradeDialogFactory forceUpgradeDialogFactory) {
    instance.forceUpgradeDialogFactory = forceUpgradeDialogFactory;
  }

  // Sets pushNotificationDeepLink, as the setter of the same name does for MainActivity.
  public static void injectSharedActivityDependency(StartupActivity instance,
      PushNotificationDeepLink pushNotificationDeepLink) {
    instance.pushNotificationDeepLink = pushNotificationDeepLink;
  }
}
