/*
 * Dagger factory that builds a SentryConfig from an Application and an AppRepository, each taken
 * from its own provider.
 */
package uk.co.valroro.application;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.app.AppRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SentryConfig_Factory implements Factory<SentryConfig> {
  public Provider<Application> applicationProvider;

  public Provider<AppRepository> repositoryProvider;

  // Each call resolves both providers and builds a new SentryConfig, so both provider fields must
  // be assigned before get is called; no constructor here sets them.
  @Override
  public SentryConfig get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static SentryConfig newInstance(Application application, AppRepository repository) {
    return new SentryConfig(application, repository);
  }
}
