/*
 * Dagger factory for EncryptedSharedPrefFactory: get() asks the provider for the Application and
 * forwards it to newInstance, which constructs a new object on every call.
 */
package uk.co.valroro.lib.auth;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EncryptedSharedPrefFactory_Factory implements Factory<EncryptedSharedPrefFactory> {
  /**
   * Assigned from outside before use; get() reads it on every call with no null check.
   */
  public Provider<Application> applicationProvider;

  @Override
  public EncryptedSharedPrefFactory get() {
    return newInstance(applicationProvider.get());
  }

  public static EncryptedSharedPrefFactory newInstance(Application application) {
    return new EncryptedSharedPrefFactory(application);
  }
}
