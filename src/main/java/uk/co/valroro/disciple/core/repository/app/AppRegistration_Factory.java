/*
 * Produces AppRegistration objects for Dagger: get pulls a ConfigurationService from the provider
 * and passes it to newInstance, which calls the constructor.
 */
package uk.co.valroro.disciple.core.repository.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.service.config.ConfigurationService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppRegistration_Factory implements Factory<AppRegistration> {
  private final Provider<ConfigurationService> configurationServiceProvider;

  public AppRegistration_Factory(Provider<ConfigurationService> configurationServiceProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
  }

  @Override
  public AppRegistration get() {
    return newInstance(configurationServiceProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the no-argument factories that share one holder
   * instance, because each factory must keep its own provider.
   */
  public static AppRegistration_Factory create(
      Provider<ConfigurationService> configurationServiceProvider) {
    return new AppRegistration_Factory(configurationServiceProvider);
  }

  public static AppRegistration newInstance(ConfigurationService configurationService) {
    return new AppRegistration(configurationService);
  }
}
