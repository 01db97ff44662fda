/*
 * Builds PrepareMediaItems from an RxNetwork and a RedirectHeadRequest. get() reads
 * networkProvider, then requestProvider, casts them, and forwards them to newPrepareMediaItems,
 * which calls the constructor. No instance is cached between calls.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.network.RedirectHeadRequest;
import uk.co.valroro.lib.rx.network.RxNetwork;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrepareMediaItems_Factory implements Factory<PrepareMediaItems> {
  public Provider networkProvider;

  // This is a raw Provider, so it must return a RedirectHeadRequest or the cast in get() fails.
  public Provider requestProvider;

  @Override
  public PrepareMediaItems get() {
    return newPrepareMediaItems((RxNetwork) networkProvider.get(), (RedirectHeadRequest) requestProvider.get());
  }

  /**
   * Proxies {@link PrepareMediaItems#PrepareMediaItems(RxNetwork, RedirectHeadRequest)}.
   */
  public static PrepareMediaItems newPrepareMediaItems(RxNetwork network,
      RedirectHeadRequest request) {
    return new PrepareMediaItems(network, request);
  }
}
