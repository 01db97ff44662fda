/*
 * Creates GetAlbumMediaItems from an RxNetwork and a Retrofit. get() reads networkProvider, then
 * retrofitProvider, casts the values, and passes them to newGetAlbumMediaItems, which calls the
 * constructor, so each get() returns a new object.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.lib.rx.network.RxNetwork;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetAlbumMediaItems_Factory implements Factory<GetAlbumMediaItems> {
  // Both providers must be set before get() runs. Because they are raw, their types are checked
  // only by the casts.
  public Provider networkProvider;

  public Provider retrofitProvider;

  @Override
  public GetAlbumMediaItems get() {
    return newGetAlbumMediaItems((RxNetwork) networkProvider.get(), (Retrofit) retrofitProvider.get());
  }

  /**
   * Proxies {@link GetAlbumMediaItems#GetAlbumMediaItems(RxNetwork, Retrofit)}.
   */
  public static GetAlbumMediaItems newGetAlbumMediaItems(RxNetwork network, Retrofit retrofit) {
    return new GetAlbumMediaItems(network, retrofit);
  }
}
