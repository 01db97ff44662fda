/*
 * Builds GcmManager objects for Dagger. get() takes the application, GCM repository and
 * installation from their providers and passes them in that order to newInstance, which calls the
 * constructor. A new GcmManager is built on every call unless a caller caches it.
 */
package uk.co.valroro.gcm;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.application.Installation;
import uk.co.valroro.disciple.core.repository.gcm.GcmRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GcmManager_Factory implements Factory<GcmManager> {
  public Provider<Application> applicationProvider;

  public Provider<GcmRepository> gcmRepositoryProvider;

  public Provider<Installation> installationProvider;

  @Override
  public GcmManager get() {
    // Providers are read on each call, so the three arguments are whatever the providers return at
    // that moment.
    return newInstance(applicationProvider.get(), gcmRepositoryProvider.get(), installationProvider.get());
  }

  public static GcmManager newInstance(Application application, GcmRepository gcmRepository,
      Installation installation) {
    return new GcmManager(application, gcmRepository, installation);
  }
}
