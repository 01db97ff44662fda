/*
 * Builds a StartupViewModel from ten dependencies. These are the account, app and startup
 * repositories, the paywall and premium checks, the login vault, the Application, local storage,
 * the push deep link and a deep-link arguments factory. get() resolves every provider once per
 * call and passes the results to newInstance, which calls the constructor in the same order.
 */
package uk.co.valroro.activity;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.startup.StartupRepository;
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage;
import uk.co.valroro.feature.configuration.domain.IsPremiumApp;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.gcm.PushNotificationDeepLink;
import uk.co.valroro.lib.auth.LoginDataVault;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartupViewModel_Factory implements Factory<StartupViewModel> {
  public Provider<AccountRepository> accountRepositoryProvider;

  public Provider<AppRepository> appRepositoryProvider;

  public Provider<GetPaywall> paywallProvider;

  public Provider<StartupRepository> startupRepositoryProvider;

  // Holds the IsPremiumApp provider, which is separate from appRepositoryProvider.
  public Provider<IsPremiumApp> appProvider;

  public Provider<LoginDataVault> vaultProvider;

  public Provider<Application> applicationProvider;

  public Provider<LocalDataStorage> storageProvider;

  public Provider<PushNotificationDeepLink> linkProvider;

  public Provider<DeepLinkArgumentsFactory> factoryProvider;

  @Override
  public StartupViewModel get() {
    // Providers are resolved left to right. If, for example, storageProvider throws, linkProvider
    // and factoryProvider are never asked and no view model is built. The argument order must
    // match newInstance's parameters.
    return newInstance(accountRepositoryProvider.get(), appRepositoryProvider.get(), paywallProvider.get(), startupRepositoryProvider.get(), appProvider.get(), vaultProvider.get(), applicationProvider.get(), storageProvider.get(), linkProvider.get(), factoryProvider.get());
  }

  // Each parameter has a distinct type, so swapping any two arguments is a compile error rather
  // than a silent mis-wiring.
  public static StartupViewModel newInstance(AccountRepository accountRepository,
      AppRepository appRepository, GetPaywall paywall, StartupRepository startupRepository,
      IsPremiumApp app, LoginDataVault vault, Application application,
      LocalDataStorage storage, PushNotificationDeepLink link,
      DeepLinkArgumentsFactory factory) {
    return new StartupViewModel(accountRepository, appRepository, paywall, startupRepository, app, vault, application, storage, link, factory);
  }
}
