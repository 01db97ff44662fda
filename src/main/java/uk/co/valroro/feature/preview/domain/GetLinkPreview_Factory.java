/*
 * Builds a GetLinkPreview from three injected dependencies: a response mapper, a PubNubClient and
 * a Retrofit instance.
 */
package uk.co.valroro.feature.preview.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.preview.data.LinkPreviewResponseDto;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetLinkPreview_Factory implements Factory<GetLinkPreview> {
  public Provider<LinkPreviewResponseDto.Mapper> mapperProvider;

  public Provider<PubNubClient> pubNubClientProvider;

  public Provider<Retrofit> retrofitProvider;

  @Override
  public GetLinkPreview get() {
    // Each get() pulls one value from each provider, in the order mapper, client, Retrofit, and
    // hands them to newInstance; nothing is cached, so every call yields a new GetLinkPreview.
    return newInstance(mapperProvider.get(), pubNubClientProvider.get(), retrofitProvider.get());
  }

  public static GetLinkPreview newInstance(LinkPreviewResponseDto.Mapper mapper,
      PubNubClient pubNubClient, Retrofit retrofit) {
    return new GetLinkPreview(mapper, pubNubClient, retrofit);
  }
}
