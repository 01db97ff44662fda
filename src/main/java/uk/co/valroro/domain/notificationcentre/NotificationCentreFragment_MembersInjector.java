/*
 * Fills the navigation handler, deep link executor and deep link arguments factory of the
 * notification centre fragment. injectMembers reads each provider once, in that order, and passes
 * the value to a static setter that assigns one field.
 */
package uk.co.valroro.domain.notificationcentre;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.helpers.NavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class NotificationCentreFragment_MembersInjector implements MembersInjector<NotificationCentreFragment> {
  public Provider<NavigationHandler> navigationHandlerProvider;

  public Provider<DeepLinkExecutor> deepLinkExecutorProvider;

  public Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider;

  @Override
  public void injectMembers(NotificationCentreFragment instance) {
    // If a provider throws, the fields after it stay unset.
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectDeepLinkExecutor(instance, deepLinkExecutorProvider.get());
    injectDeepLinkArgumentsFactory(instance, argumentsFactoryProvider.get());
  }

  public static void injectNavigationHandler(NotificationCentreFragment instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  public static void injectDeepLinkExecutor(NotificationCentreFragment instance,
      DeepLinkExecutor deepLinkExecutor) {
    instance.deepLinkExecutor = deepLinkExecutor;
  }

  /**
   * Bridges the provider named argumentsFactoryProvider to the fragment field
   * deepLinkArgumentsFactory.
   */
  public static void injectDeepLinkArgumentsFactory(NotificationCentreFragment instance,
      DeepLinkArgumentsFactory argumentsFactory) {
    instance.deepLinkArgumentsFactory = argumentsFactory;
  }
}
