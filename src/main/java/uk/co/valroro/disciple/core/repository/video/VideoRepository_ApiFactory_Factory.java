/*
 * Produces VideoRepository.ApiFactory instances, the nested type that VideoRepository is built
 * from, using a Retrofit provider and an OkHttpClient provider. get() resolves Retrofit and then
 * the client and passes both to newInstance(), which calls the ApiFactory constructor.
 */
package uk.co.valroro.disciple.core.repository.video;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoRepository_ApiFactory_Factory implements Factory<VideoRepository.ApiFactory> {
  private final Provider<Retrofit> retrofitProvider;

  // Passed to ApiFactory alongside Retrofit as a separate argument; this factory does not relate
  // the two.
  private final Provider<OkHttpClient> okHttpClientProvider;

  public VideoRepository_ApiFactory_Factory(Provider<Retrofit> retrofitProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.retrofitProvider = retrofitProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public VideoRepository.ApiFactory get() {
    return newInstance(retrofitProvider.get(), okHttpClientProvider.get());
  }

  public static VideoRepository_ApiFactory_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new VideoRepository_ApiFactory_Factory(retrofitProvider, okHttpClientProvider);
  }

  // Callable directly when both dependencies are already at hand, bypassing the providers.
  public static VideoRepository.ApiFactory newInstance(Retrofit retrofit,
      OkHttpClient okHttpClient) {
    return new VideoRepository.ApiFactory(retrofit, okHttpClient);
  }
}
