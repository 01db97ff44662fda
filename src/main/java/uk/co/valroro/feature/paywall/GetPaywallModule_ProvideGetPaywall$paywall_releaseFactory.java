/*
 * Adapts GetPaywallModule.provideGetPaywall into a Dagger Factory. get takes a CachedGetPaywall
 * from paywallProvider, lets the module turn it into a GetPaywall, and null-checks the result.
 */
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.paywall.data.CachedGetPaywall;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPaywallModule_ProvideGetPaywall$paywall_releaseFactory implements Factory<GetPaywall> {
  public GetPaywallModule module;

  public Provider<CachedGetPaywall> paywallProvider;

  @Override
  public GetPaywall get() {
    return provideGetPaywall(module, paywallProvider.get());
  }

  public static GetPaywall provideGetPaywall(GetPaywallModule instance,
      CachedGetPaywall paywall) {
    // A null from the module raises a NullPointerException here instead of reaching a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideGetPaywall(paywall));
  }
}
