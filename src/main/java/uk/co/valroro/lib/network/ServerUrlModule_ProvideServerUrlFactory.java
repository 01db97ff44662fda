/*
 * Supplies the server URL as a plain String, which ServerUrlModule reads from the Application.
 */
package uk.co.valroro.lib.network;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServerUrlModule_ProvideServerUrlFactory implements Factory<String> {
  public Provider<Application> applicationProvider;

  @Override
  public String get() {
    return provideServerUrl(applicationProvider.get());
  }

  public static String provideServerUrl(Application application) {
    // A null URL throws a NullPointerException here, so anything injecting this String can rely on
    // it being non-null.
    return Preconditions.checkNotNullFromProvides(ServerUrlModule.INSTANCE.getServerUrl(application));
  }
}
