/*
 * Builds an AppStateViewModel. get() resolves the paywall, premium-check and login-vault providers
 * and passes the results to newInstance, which calls the constructor with them in that order.
 * Callers that already hold the three values can call newInstance directly.
 */
package uk.co.valroro.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.IsPremiumApp;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.lib.auth.LoginDataVault;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppStateViewModel_Factory implements Factory<AppStateViewModel> {
  public Provider<GetPaywall> paywallProvider;

  public Provider<IsPremiumApp> appProvider;

  public Provider<LoginDataVault> vaultProvider;

  @Override
  public AppStateViewModel get() {
    // Each call asks all three providers again, so whether the view model gets shared or fresh
    // dependencies depends on how those providers are scoped.
    return newInstance(paywallProvider.get(), appProvider.get(), vaultProvider.get());
  }

  public static AppStateViewModel newInstance(GetPaywall paywall, IsPremiumApp app,
      LoginDataVault vault) {
    return new AppStateViewModel(paywall, app, vault);
  }
}
