/*
 * Produces a RefreshToken by handing the Application, a server URL string and a GsonBuilder to
 * NetworkModule, with each input coming from its own provider.
 */
package uk.co.valroro.lib.network;

import android.app.Application;

import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideTokenRefresher$auth_releaseFactory implements Factory<RefreshToken> {
  public Provider<Application> applicationProvider;

  public Provider<String> serverUrlProvider;

  public Provider<GsonBuilder> gsonBuilderProvider;

  @Override
  public RefreshToken get() {
    // Arguments are fetched in application, server URL, Gson builder order. A null RefreshToken
    // from the module throws a NullPointerException.
    return provideTokenRefresher(applicationProvider.get(), serverUrlProvider.get(), gsonBuilderProvider.get());
  }

  public static RefreshToken provideTokenRefresher(Application application, String serverUrl,
      GsonBuilder gsonBuilder) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRefreshToken(application, serverUrl, gsonBuilder));
  }
}
