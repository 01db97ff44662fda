/*
 * Turns an OkHttpClientFactory into an OkHttpClient through NetworkModule. get pulls the factory
 * from its provider, and the static method does the conversion.
 */
package uk.co.valroro.lib.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideOkHttpClient$auth_releaseFactory implements Factory<OkHttpClient> {
  public Provider<OkHttpClientFactory> okHttpClientFactoryProvider;

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(okHttpClientFactoryProvider.get());
  }

  public static OkHttpClient provideOkHttpClient(OkHttpClientFactory okHttpClientFactory) {
    // A null client from the module is rejected with a NullPointerException rather than passed on
    // to consumers.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(okHttpClientFactory));
  }
}
