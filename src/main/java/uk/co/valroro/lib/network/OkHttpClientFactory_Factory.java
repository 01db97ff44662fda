/*
 * Builds an OkHttpClientFactory from the Application and the auth and local header interceptors,
 * with a new factory object for each get call.
 */
package uk.co.valroro.lib.network;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OkHttpClientFactory_Factory implements Factory<OkHttpClientFactory> {
  public Provider<Application> applicationProvider;

  public Provider<AuthInterceptor> authInterceptorProvider;

  public Provider<LocalHeaderInterceptor> localHeaderInterceptorProvider;

  public static OkHttpClientFactory newInstance(Application application,
      AuthInterceptor authInterceptor, LocalHeaderInterceptor localHeaderInterceptor) {
    return new OkHttpClientFactory(application, authInterceptor, localHeaderInterceptor);
  }

  @Override
  public OkHttpClientFactory get() {
    // The three providers are read in constructor order: application, then auth, then local
    // header. An unassigned provider field throws a NullPointerException here.
    return newInstance(applicationProvider.get(), authInterceptorProvider.get(), localHeaderInterceptorProvider.get());
  }
}
