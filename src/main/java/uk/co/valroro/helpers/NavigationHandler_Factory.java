/*
 * Builds NavigationHandler objects for Dagger. get() passes the activity and a
 * PushNotificationDeepLink from their providers to newInstance, which calls the constructor, so
 * each handler is tied to whichever FragmentActivity the provider supplies.
 */
package uk.co.valroro.helpers;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.gcm.PushNotificationDeepLink;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationHandler_Factory implements Factory<NavigationHandler> {
  public Provider<FragmentActivity> activityProvider;

  public Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider;

  @Override
  public NavigationHandler get() {
    // Both providers are read on every call, so a new handler is built each time.
    return newInstance(activityProvider.get(), pushNotificationDeepLinkProvider.get());
  }

  public static NavigationHandler newInstance(FragmentActivity activity,
      PushNotificationDeepLink pushNotificationDeepLink) {
    return new NavigationHandler(activity, pushNotificationDeepLink);
  }
}
