/*
 * Supplies GetLiveStream objects. get() asks configurationProvider for a GetConfiguration and
 * passes it to newGetLiveStream, which calls the constructor, so each get() builds a new instance.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetLiveStream_Factory implements Factory<GetLiveStream> {
  // This is a raw Provider, so a value that is not a GetConfiguration fails with
  // ClassCastException at the cast in get().
  public Provider configurationProvider;

  @Override
  public GetLiveStream get() {
    return newGetLiveStream((GetConfiguration) configurationProvider.get());
  }

  /**
   * Proxies {@link GetLiveStream#GetLiveStream(GetConfiguration)}.
   */
  public static GetLiveStream newGetLiveStream(GetConfiguration configuration) {
    return new GetLiveStream(configuration);
  }
}
