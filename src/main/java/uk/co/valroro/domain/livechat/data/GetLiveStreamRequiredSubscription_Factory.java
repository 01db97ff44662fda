/*
 * Builds GetLiveStreamRequiredSubscription objects for Dagger from three providers, one each for
 * GetLiveStream, GetPaywall and GetRequiredSubscription. The constructor and create() only store
 * the providers. Each get() call then asks every provider for a value and passes all three to
 * newInstance(), so whether the dependencies are shared or fresh depends on the providers
 * supplied. Callers that already hold the three objects can call newInstance() directly and skip
 * the providers.
 */
package uk.co.valroro.domain.livechat.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.data.GetLiveStream;
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetLiveStreamRequiredSubscription_Factory implements Factory<GetLiveStreamRequiredSubscription> {
  private final Provider<GetLiveStream> getLiveStreamProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  private final Provider<GetRequiredSubscription> getRequiredSubscriptionProvider;

  public GetLiveStreamRequiredSubscription_Factory(Provider<GetLiveStream> getLiveStreamProvider,
      Provider<GetPaywall> getPaywallProvider,
      Provider<GetRequiredSubscription> getRequiredSubscriptionProvider) {
    this.getLiveStreamProvider = getLiveStreamProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.getRequiredSubscriptionProvider = getRequiredSubscriptionProvider;
  }

  @Override
  public GetLiveStreamRequiredSubscription get() {
    // Java evaluates the arguments left to right, so the providers are queried in constructor
    // order, and one that throws stops construction before the object exists.
    return newInstance(getLiveStreamProvider.get(), getPaywallProvider.get(), getRequiredSubscriptionProvider.get());
  }

  public static GetLiveStreamRequiredSubscription_Factory create(
      Provider<GetLiveStream> getLiveStreamProvider, Provider<GetPaywall> getPaywallProvider,
      Provider<GetRequiredSubscription> getRequiredSubscriptionProvider) {
    // Each call makes a new factory, so two calls with the same providers give two distinct
    // factories that share those providers.
    return new GetLiveStreamRequiredSubscription_Factory(getLiveStreamProvider, getPaywallProvider, getRequiredSubscriptionProvider);
  }

  public static GetLiveStreamRequiredSubscription newInstance(GetLiveStream getLiveStream,
      GetPaywall getPaywall, GetRequiredSubscription getRequiredSubscription) {
    return new GetLiveStreamRequiredSubscription(getLiveStream, getPaywall, getRequiredSubscription);
  }
}
