/*
 * Creates a LocalHeaderInterceptor bound to the Application, with a fresh instance for each get
 * call.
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
public final class LocalHeaderInterceptor_Factory implements Factory<LocalHeaderInterceptor> {
  public Provider<Application> applicationProvider;

  public static LocalHeaderInterceptor newInstance(Application application) {
    return new LocalHeaderInterceptor(application);
  }

  @Override
  public LocalHeaderInterceptor get() {
    // applicationProvider must be assigned first, because a null field makes this throw a
    // NullPointerException before any interceptor is built.
    return newInstance(applicationProvider.get());
  }
}
