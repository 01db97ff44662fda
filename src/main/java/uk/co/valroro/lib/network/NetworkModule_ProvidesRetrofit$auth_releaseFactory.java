/*
 * Assembles a Retrofit from a server URL, an OkHttpClient and a Gson by delegating to
 * NetworkModule's provideRetrofit.
 */
package uk.co.valroro.lib.network;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvidesRetrofit$auth_releaseFactory implements Factory<Retrofit> {
  public Provider<String> serverUrlProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<Gson> gsonProvider;

  @Override
  public Retrofit get() {
    // Each get call asks all three providers afresh, so they must all be assigned beforehand. A
    // null Retrofit from the module throws a NullPointerException.
    return providesRetrofit(serverUrlProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
  }

  public static Retrofit providesRetrofit(String serverUrl, OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(serverUrl, okHttpClient, gson));
  }
}
