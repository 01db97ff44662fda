/*
 * Assigns MainActivity's six dependencies through static setters, one per field. These are a view
 * model provider, the session observer, the logout action, the deep link executor, the navigation
 * handler and the push notification deep link. Each setter is a direct field write with no checks.
 */
package uk.co.valroro.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.application.ClearAppDataAndLogout;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.gcm.PushNotificationDeepLink;
import uk.co.valroro.helpers.NavigationHandler;
import uk.co.valroro.lib.auth.SessionObserver;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set through the static inject methods.
  }

  // Keeps the raw Provider itself, so the activity resolves its view model lazily by calling
  // get(). The stored provider decides whether those calls return one shared instance or new ones.
  public static void injectMainFlowProvider(MainActivity instance, Provider provider) {
    instance.viewModelProvider = provider;
  }

  public static void injectSessionObserver(MainActivity instance, SessionObserver sessionObserver) {
    instance.sessionObserver = sessionObserver;
  }

  public static void injectClearAppDataAndLogout(MainActivity instance, ClearAppDataAndLogout logout) {
    instance.clearAppDataAndLogout = logout;
  }

  public static void injectDeepLinkExecutor(MainActivity instance,
      DeepLinkExecutor deepLinkExecutor) {
    instance.deepLinkExecutor = deepLinkExecutor;
  }

  public static void injectNavigationHandler(MainActivity instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  // Sets pushNotificationDeepLink. StartupActivity_MembersInjector has a setter with this same
  // name for the same type.
  public static void injectSharedActivityDependency(MainActivity instance,
      PushNotificationDeepLink pushNotificationDeepLink) {
    instance.pushNotificationDeepLink = pushNotificationDeepLink;
  }
}
