/*
 * Supplies ConfigurationService objects to Dagger by pulling an Application, a BundledJsonFactory
 * and a Retrofit from three providers and passing them through newInstance to the
 * ConfigurationService constructor. The factory keeps only the providers, so it can be built once
 * with create and then asked for instances again and again.
 */
package uk.co.valroro.disciple.core.service.config;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigurationService_Factory implements Factory<ConfigurationService> {
  private final Provider<Application> applicationProvider;

  private final Provider<BundledJsonFactory> bundledJsonFactoryProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ConfigurationService_Factory(Provider<Application> applicationProvider,
      Provider<BundledJsonFactory> bundledJsonFactoryProvider, Provider<Retrofit> retrofitProvider) {
    this.applicationProvider = applicationProvider;
    this.bundledJsonFactoryProvider = bundledJsonFactoryProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigurationService get() {
    // Java evaluates arguments left to right, so the providers are queried as application, then
    // bundledJsonFactory, then retrofit; each call yields a new ConfigurationService.
    return newInstance(applicationProvider.get(), bundledJsonFactoryProvider.get(), retrofitProvider.get());
  }

  public static ConfigurationService_Factory create(Provider<Application> applicationProvider,
      Provider<BundledJsonFactory> bundledJsonFactoryProvider, Provider<Retrofit> retrofitProvider) {
    return new ConfigurationService_Factory(applicationProvider, bundledJsonFactoryProvider, retrofitProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold the three
   * dependencies.
   */
  public static ConfigurationService newInstance(Application application,
      BundledJsonFactory bundledJsonFactory, Retrofit retrofit) {
    return new ConfigurationService(application, bundledJsonFactory, retrofit);
  }
}
