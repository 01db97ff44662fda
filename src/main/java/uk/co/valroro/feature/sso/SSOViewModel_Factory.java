/*
 * Dagger factory for SSOViewModel that gathers six dependencies from their providers: the
 * Application, the configuration, OpenidConnect, OpenidRequestFactory, LoginDataVault and
 * AuthorizationServiceFactory. It hands them to the view model constructor in a fixed order.
 */
package uk.co.valroro.feature.sso;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.lib.auth.LoginDataVault;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SSOViewModel_Factory implements Factory<SSOViewModel> {
  public Provider<Application> applicationProvider;

  public Provider<GetConfiguration> configurationProvider;

  public Provider<OpenidConnect> openidConnectProvider;

  public Provider<OpenidRequestFactory> openidRequestFactoryProvider;

  public Provider<LoginDataVault> loginDataVaultProvider;

  public Provider<AuthorizationServiceFactory> authorizationServiceFactoryProvider;

  /**
   * Each call resolves all six providers again and builds a new SSOViewModel. Any provider field
   * left unset causes a NullPointerException here.
   */
  @Override
  public SSOViewModel get() {
    return newInstance(applicationProvider.get(), configurationProvider.get(), openidConnectProvider.get(), openidRequestFactoryProvider.get(), loginDataVaultProvider.get(), authorizationServiceFactoryProvider.get());
  }

  /**
   * Static, so a caller that already holds the dependencies can build the view model without
   * setting any provider fields. Argument order follows the constructor.
   */
  public static SSOViewModel newInstance(Application application, GetConfiguration configuration,
      OpenidConnect openidConnect, OpenidRequestFactory openidRequestFactory,
      LoginDataVault loginDataVault, AuthorizationServiceFactory authorizationServiceFactory) {
    return new SSOViewModel(application, configuration, openidConnect, openidRequestFactory, loginDataVault, authorizationServiceFactory);
  }
}
