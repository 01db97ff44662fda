/*
 * Dagger factory that assembles an OpenidRequestFactory from a GetConfiguration, a
 * CheckRedirectUri and a FetchAuthServiceConfiguration. Each is pulled from its provider when
 * get() runs and passed in constructor order.
 */
package uk.co.valroro.feature.sso;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OpenidRequestFactory_Factory implements Factory<OpenidRequestFactory> {
  /**
   * All three providers must be assigned before get(). Each get() call asks every provider again,
   * so whether the dependencies are shared depends on what those providers return.
   */
  public Provider<GetConfiguration> configurationProvider;

  public Provider<CheckRedirectUri> checkRedirectUriProvider;

  public Provider<FetchAuthServiceConfiguration> fetchAuthServiceConfigurationProvider;

  @Override
  public OpenidRequestFactory get() {
    return newInstance(configurationProvider.get(), checkRedirectUriProvider.get(), fetchAuthServiceConfigurationProvider.get());
  }

  public static OpenidRequestFactory newInstance(GetConfiguration configuration,
      CheckRedirectUri checkRedirectUri,
      FetchAuthServiceConfiguration fetchAuthServiceConfiguration) {
    return new OpenidRequestFactory(configuration, checkRedirectUri, fetchAuthServiceConfiguration);
  }
}
