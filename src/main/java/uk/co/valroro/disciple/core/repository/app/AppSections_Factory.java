/*
 * Creates AppSections objects for Dagger, handing each one a ConfigurationService obtained from
 * the provider during get.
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
public final class AppSections_Factory implements Factory<AppSections> {
  private final Provider<ConfigurationService> configurationServiceProvider;

  public AppSections_Factory(Provider<ConfigurationService> configurationServiceProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
  }

  @Override
  public AppSections get() {
    // The provider is consulted on every call, so two AppSections built by one factory share a
    // service only if the service binding is scoped.
    return newInstance(configurationServiceProvider.get());
  }

  public static AppSections_Factory create(
      Provider<ConfigurationService> configurationServiceProvider) {
    return new AppSections_Factory(configurationServiceProvider);
  }

  /**
   * The constructor call sits in one static method so that get and direct callers create
   * AppSections the same way.
   */
  public static AppSections newInstance(ConfigurationService configurationService) {
    return new AppSections(configurationService);
  }
}
