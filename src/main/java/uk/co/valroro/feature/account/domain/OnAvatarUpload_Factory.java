/*
 * Builds an OnAvatarUpload from a PubNubClient, an ImageMapper, a Gson and a Retrofit. get() draws
 * all four from the provider fields each time it runs and passes them to newInstance.
 */
package uk.co.valroro.feature.account.domain;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnAvatarUpload_Factory implements Factory<OnAvatarUpload> {
  public Provider<PubNubClient> clientProvider;

  public Provider<ImageMapper> mapperProvider;

  public Provider<Gson> gsonProvider;

  public Provider<Retrofit> retrofitProvider;

  @Override
  public OnAvatarUpload get() {
    // Providers are read in the order client, mapper, gson, retrofit, which matches the parameter
    // order of newInstance. Each provider must be set first, or this line throws a
    // NullPointerException.
    return newInstance(clientProvider.get(), mapperProvider.get(), gsonProvider.get(), retrofitProvider.get());
  }

  /**
   * Callers that already hold the four objects can build an instance here without any providers.
   */
  public static OnAvatarUpload newInstance(PubNubClient client, ImageMapper mapper, Gson gson,
      Retrofit retrofit) {
    return new OnAvatarUpload(client, mapper, gson, retrofit);
  }
}
