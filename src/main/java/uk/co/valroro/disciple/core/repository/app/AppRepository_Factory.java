/*
 * Assembles an AppRepository for Dagger from four dependencies: a ConfigurationService, plus
 * AppRegistration, AppSections and AppFeatures. Going by their factories in this document, those
 * three are each built from a ConfigurationService too. On each get, every provider is called once
 * and the results go to newInstance in a fixed order that matches the AppRepository constructor.
 * Whether the repository and its three parts see the same ConfigurationService depends on how that
 * service is bound.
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
public final class AppRepository_Factory implements Factory<AppRepository> {
  private final Provider<ConfigurationService> configurationServiceProvider;

  private final Provider<AppRegistration> appRegistrationProvider;

  private final Provider<AppSections> appSectionsProvider;

  private final Provider<AppFeatures> appFeaturesProvider;

  public AppRepository_Factory(Provider<ConfigurationService> configurationServiceProvider,
      Provider<AppRegistration> appRegistrationProvider,
      Provider<AppSections> appSectionsProvider, Provider<AppFeatures> appFeaturesProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
    this.appRegistrationProvider = appRegistrationProvider;
    this.appSectionsProvider = appSectionsProvider;
    this.appFeaturesProvider = appFeaturesProvider;
  }

  @Override
  public AppRepository get() {
    // The arguments follow the constructor's parameters exactly. Because the four provider types
    // all differ, a swapped order would not compile, so the type system checks this order.
    return newInstance(configurationServiceProvider.get(), appRegistrationProvider.get(),
        appSectionsProvider.get(), appFeaturesProvider.get());
  }

  public static AppRepository_Factory create(
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<AppRegistration> appRegistrationProvider,
      Provider<AppSections> appSectionsProvider, Provider<AppFeatures> appFeaturesProvider) {
    return new AppRepository_Factory(configurationServiceProvider, appRegistrationProvider,
        appSectionsProvider, appFeaturesProvider);
  }

  public static AppRepository newInstance(ConfigurationService configurationService,
      AppRegistration appRegistration, AppSections appSections, AppFeatures appFeatures) {
    return new AppRepository(configurationService, appRegistration, appSections, appFeatures);
  }
}
