/*
 * Creates a MenuViewModel from an analytics client, an app repository, a deep link arguments
 * factory and a notification observer. get pulls one value from each provider in constructor order
 * and passes them to newInstance. Callers can also use newInstance directly with values they
 * already hold.
 */
package uk.co.valroro.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.feature.account.domain.ObserveUserNotifications;
import uk.co.valroro.feature.analytics.AnalyticsClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  public Provider<AnalyticsClient> analyticsClientProvider;

  public Provider<AppRepository> appRepositoryProvider;

  public Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  public Provider<ObserveUserNotifications> observeUserNotificationsProvider;

  @Override
  public MenuViewModel get() {
    // All four get calls run on every call, so each view model receives whatever its providers
    // return at that moment.
    return newInstance(analyticsClientProvider.get(), appRepositoryProvider.get(), deepLinkArgumentsFactoryProvider.get(), observeUserNotificationsProvider.get());
  }

  public static MenuViewModel newInstance(AnalyticsClient analyticsClient,
      AppRepository appRepository, DeepLinkArgumentsFactory deepLinkArgumentsFactory,
      ObserveUserNotifications observeUserNotifications) {
    return new MenuViewModel(analyticsClient, appRepository, deepLinkArgumentsFactory, observeUserNotifications);
  }
}
