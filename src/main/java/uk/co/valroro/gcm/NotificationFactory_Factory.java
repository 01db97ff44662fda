/*
 * Builds NotificationFactory objects for Dagger. get() passes the application and a
 * PushNotificationDeepLink from their providers to newInstance, which calls the constructor. Every
 * call builds a new factory from whatever the providers currently return.
 */
package uk.co.valroro.gcm;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationFactory_Factory implements Factory<NotificationFactory> {
  public Provider<Application> applicationProvider;

  public Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider;

  @Override
  public NotificationFactory get() {
    // The deep-link helper comes from its own provider, which itself builds one from a
    // DeepLinkArgumentsFactory.
    return newInstance(applicationProvider.get(), pushNotificationDeepLinkProvider.get());
  }

  public static NotificationFactory newInstance(Application application,
      PushNotificationDeepLink pushNotificationDeepLink) {
    return new NotificationFactory(application, pushNotificationDeepLink);
  }
}
