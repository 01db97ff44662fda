/*
 * Creates GetFolderMediaItems from four dependencies. get() reads the network, Retrofit, paywall
 * and subscription providers in that order, casts each, and passes them to newGetFolderMediaItems,
 * which calls the constructor. The paywall and subscription values use GetPaywall and
 * GetRequiredSubscription from the paywall package. Each get() call builds a fresh instance.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.lib.rx.network.RxNetwork;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetFolderMediaItems_Factory implements Factory<GetFolderMediaItems> {
  // All four provider fields must be assigned before get() runs; any field left null makes get()
  // throw NullPointerException.
  public Provider networkProvider;

  public Provider retrofitProvider;

  public Provider paywallProvider;

  public Provider subscriptionProvider;

  @Override
  public GetFolderMediaItems get() {
    // Since the providers are raw, these casts are the only type check.
    return newGetFolderMediaItems((RxNetwork) networkProvider.get(), (Retrofit) retrofitProvider.get(), (GetPaywall) paywallProvider.get(), (GetRequiredSubscription) subscriptionProvider.get());
  }

  /**
   * Proxies {@link GetFolderMediaItems#GetFolderMediaItems(RxNetwork, Retrofit, GetPaywall, GetRequiredSubscription)}.
   */
  public static GetFolderMediaItems newGetFolderMediaItems(RxNetwork network, Retrofit retrofit,
      GetPaywall paywall, GetRequiredSubscription subscription) {
    return new GetFolderMediaItems(network, retrofit, paywall, subscription);
  }
}
