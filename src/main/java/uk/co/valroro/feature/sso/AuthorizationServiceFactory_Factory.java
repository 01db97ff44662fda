/*
 * Dagger factory that builds an AuthorizationServiceFactory from the Application supplied by its
 * provider. It constructs a fresh object on every get() call and caches nothing.
 */
package uk.co.valroro.feature.sso;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthorizationServiceFactory_Factory implements Factory<AuthorizationServiceFactory> {
  /**
   * This field must be assigned before get() runs, because get() dereferences it directly.
   */
  public Provider<Application> applicationProvider;

  @Override
  public AuthorizationServiceFactory get() {
    return newInstance(applicationProvider.get());
  }

  public static AuthorizationServiceFactory newInstance(Application application) {
    return new AuthorizationServiceFactory(application);
  }
}
