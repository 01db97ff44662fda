/*
 * Assembles a GetPaywallNetwork from a Retrofit instance, a BillingClientRx.Factory and a
 * PaywallMapper, each read from its own provider field on every get().
 */
package uk.co.valroro.feature.paywall.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.lib.billingclient.BillingClientRx;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPaywallNetwork_Factory implements Factory<GetPaywallNetwork> {
  /**
   * This field and the two below must be set before get() runs. If any of them is null, get()
   * throws NullPointerException.
   */
  public Provider<Retrofit> retrofitProvider;

  public Provider<BillingClientRx.Factory> factoryProvider;

  public Provider<PaywallMapper> mapperProvider;

  @Override
  public GetPaywallNetwork get() {
    // Java evaluates the arguments left to right, so if an earlier provider throws, the later ones
    // are never asked.
    return newInstance(retrofitProvider.get(), factoryProvider.get(), mapperProvider.get());
  }

  public static GetPaywallNetwork newInstance(Retrofit retrofit, BillingClientRx.Factory factory,
      PaywallMapper mapper) {
    return new GetPaywallNetwork(retrofit, factory, mapper);
  }
}
