/*
 * Produces AppFeatures objects for Dagger, each built around a ConfigurationService taken from the
 * stored provider at the moment get is called.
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
public final class AppFeatures_Factory implements Factory<AppFeatures> {
  /**
   * A provider is held rather than a service instance, so the service is resolved lazily on each
   * call. A scoped binding would yield the same service every time.
   */
  private final Provider<ConfigurationService> configurationServiceProvider;

  public AppFeatures_Factory(Provider<ConfigurationService> configurationServiceProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
  }

  @Override
  public AppFeatures get() {
    return newInstance(configurationServiceProvider.get());
  }

  public static AppFeatures_Factory create(
      Provider<ConfigurationService> configurationServiceProvider) {
    return new AppFeatures_Factory(configurationServiceProvider);
  }

  public static AppFeatures newInstance(ConfigurationService configurationService) {
    return new AppFeatures(configurationService);
  }
}
