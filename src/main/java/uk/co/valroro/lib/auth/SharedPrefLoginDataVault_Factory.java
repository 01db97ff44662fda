/*
 * Dagger factory for SharedPrefLoginDataVault: get() resolves an Application and an
 * EncryptedSharedPrefFactory from two providers and passes both to the constructor through
 * newInstance.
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
public final class SharedPrefLoginDataVault_Factory implements Factory<SharedPrefLoginDataVault> {
  /**
   * Both providers must be set before get(); Java evaluates arguments left to right, so this
   * provider is queried first, then the EncryptedSharedPrefFactory provider.
   */
  public Provider<Application> applicationProvider;

  public Provider<EncryptedSharedPrefFactory> encryptedSharedPrefFactoryProvider;

  @Override
  public SharedPrefLoginDataVault get() {
    return newInstance(applicationProvider.get(), encryptedSharedPrefFactoryProvider.get());
  }

  public static SharedPrefLoginDataVault newInstance(Application application,
      EncryptedSharedPrefFactory encryptedSharedPrefFactory) {
    return new SharedPrefLoginDataVault(application, encryptedSharedPrefFactory);
  }
}
