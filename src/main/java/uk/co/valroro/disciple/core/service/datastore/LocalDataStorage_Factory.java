/*
 * Supplies LocalDataStorage objects to Dagger: get() takes an Application from the single provider
 * and passes it through newInstance to the LocalDataStorage constructor.
 */
package uk.co.valroro.disciple.core.service.datastore;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalDataStorage_Factory implements Factory<LocalDataStorage> {
  /**
   * Typed as Provider<Application> despite its name, so LocalDataStorage always receives an
   * Application.
   */
  private final Provider<Application> contextProvider;

  public LocalDataStorage_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDataStorage get() {
    // Builds a fresh LocalDataStorage on each call.
    return newInstance(contextProvider.get());
  }

  public static LocalDataStorage_Factory create(Provider<Application> contextProvider) {
    return new LocalDataStorage_Factory(contextProvider);
  }

  public static LocalDataStorage newInstance(Application context) {
    return new LocalDataStorage(context);
  }
}
