/*
 * Creates SharedPrefAccountStore objects from the Application and an AccountMapper, so building
 * one also builds the whole mapper chain behind AccountMapper when that binding is unscoped.
 */
package uk.co.valroro.feature.session.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedPrefAccountStore_Factory implements Factory<SharedPrefAccountStore> {
  public Provider<Application> applicationProvider;

  public Provider<AccountMapper> accountMapperProvider;

  @Override
  public SharedPrefAccountStore get() {
    // Both providers are resolved on each call, application first, matching the constructor order
    // in newInstance.
    return newInstance(applicationProvider.get(), accountMapperProvider.get());
  }

  public static SharedPrefAccountStore newInstance(Application application,
      AccountMapper accountMapper) {
    return new SharedPrefAccountStore(application, accountMapper);
  }
}
