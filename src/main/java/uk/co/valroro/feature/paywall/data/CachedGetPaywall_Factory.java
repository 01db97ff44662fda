/*
 * Builds a CachedGetPaywall around the GetPaywallNetwork that networkProvider yields.
 */
package uk.co.valroro.feature.paywall.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CachedGetPaywall_Factory implements Factory<CachedGetPaywall> {
  public Provider<GetPaywallNetwork> networkProvider;

  @Override
  public CachedGetPaywall get() {
    // The provider is asked again on every get(), so each call returns a new CachedGetPaywall.
    // Whether the network object is shared depends on that provider.
    return newInstance(networkProvider.get());
  }

  public static CachedGetPaywall newInstance(GetPaywallNetwork network) {
    return new CachedGetPaywall(network);
  }
}
