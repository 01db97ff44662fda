/*
 * Creates NetworkGetInAppProducts from a Retrofit and a BillingClientRx.Factory. get() reads
 * retrofitProvider, then billingClientFactoryProvider, casts each, and passes them to
 * newNetworkGetInAppProducts, which calls the constructor. Each get() call returns a new object.
 */
package uk.co.valroro.feature.folder.iap.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.lib.billingclient.BillingClientRx;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkGetInAppProducts_Factory implements Factory<NetworkGetInAppProducts> {
  public Provider retrofitProvider;

  // Supplies the BillingClientRx.Factory itself, which get() casts to that type. It must be set
  // before get() is called.
  public Provider billingClientFactoryProvider;

  @Override
  public NetworkGetInAppProducts get() {
    return newNetworkGetInAppProducts((Retrofit) retrofitProvider.get(), (BillingClientRx.Factory) billingClientFactoryProvider.get());
  }

  /**
   * Proxies
   * {@link NetworkGetInAppProducts#NetworkGetInAppProducts(Retrofit, BillingClientRx.Factory)}.
   */
  public static NetworkGetInAppProducts newNetworkGetInAppProducts(Retrofit retrofit,
      BillingClientRx.Factory billingClientFactory) {
    return new NetworkGetInAppProducts(retrofit, billingClientFactory);
  }
}
