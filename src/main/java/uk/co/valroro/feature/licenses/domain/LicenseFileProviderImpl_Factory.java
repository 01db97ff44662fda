/*
 * Builds LicenseFileProviderImpl instances for dependency injection: get reads an Application from
 * applicationProvider, casts it, and passes it to newInstance, which calls the constructor.
 * newInstance can also be called directly when an Application is already at hand.
 */
package uk.co.valroro.feature.licenses.domain;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LicenseFileProviderImpl_Factory implements Factory<LicenseFileProviderImpl> {
  public Provider applicationProvider;

  @Override
  public LicenseFileProviderImpl get() {
    return newInstance((Application) applicationProvider.get());
  }

  public static LicenseFileProviderImpl newInstance(Application application) {
    return new LicenseFileProviderImpl(application);
  }
}
