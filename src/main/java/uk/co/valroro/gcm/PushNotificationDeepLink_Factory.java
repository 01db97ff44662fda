/*
 * Builds PushNotificationDeepLink objects for Dagger. It takes the single DeepLinkArgumentsFactory
 * dependency from its provider and passes it to the constructor through newInstance, creating a
 * new object on each get().
 */
package uk.co.valroro.gcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushNotificationDeepLink_Factory implements Factory<PushNotificationDeepLink> {
  public Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider;

  @Override
  public PushNotificationDeepLink get() {
    return newInstance(argumentsFactoryProvider.get());
  }

  public static PushNotificationDeepLink newInstance(DeepLinkArgumentsFactory argumentsFactory) {
    return new PushNotificationDeepLink(argumentsFactory);
  }
}
