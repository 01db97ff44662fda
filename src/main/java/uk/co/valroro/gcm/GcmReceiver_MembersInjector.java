/*
 * Fills the three injectable fields of a GcmReceiver. The constructor keeps one provider per
 * field, and injectMembers fetches a value from each provider and passes it to the matching static
 * setter. The setters can also be called on their own to set a single field, for example to put in
 * a test double. Fields are written in a fixed order: notification factory, push repository, then
 * deep-link arguments factory, with no null checks.
 */
package uk.co.valroro.gcm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GcmReceiver_MembersInjector implements MembersInjector<GcmReceiver> {
  private final Provider<NotificationFactory> notificationFactoryProvider;

  private final Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider;

  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  public GcmReceiver_MembersInjector(Provider<NotificationFactory> notificationFactoryProvider,
      Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider) {
    this.notificationFactoryProvider = notificationFactoryProvider;
    this.pushNotificationsRepositoryProvider = pushNotificationsRepositoryProvider;
    this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
  }

  // Each call fetches fresh values, so injecting the same receiver twice can assign different
  // objects unless the providers are scoped.
  @Override
  public void injectMembers(GcmReceiver instance) {
    injectNotificationFactory(instance, notificationFactoryProvider.get());
    injectPushNotificationsRepository(instance, pushNotificationsRepositoryProvider.get());
    injectDeepLinkArgumentsFactory(instance, deepLinkArgumentsFactoryProvider.get());
  }

  public static void injectNotificationFactory(GcmReceiver instance,
      NotificationFactory notificationFactory) {
    // Writes the field directly, so GcmReceiver must keep these fields non-private and visible
    // from this package.
    instance.notificationFactory = notificationFactory;
  }

  public static void injectPushNotificationsRepository(GcmReceiver instance,
      PushNotificationsRepository pushNotificationsRepository) {
    instance.pushNotificationsRepository = pushNotificationsRepository;
  }

  public static void injectDeepLinkArgumentsFactory(GcmReceiver instance,
      DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
    instance.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
  }
}
