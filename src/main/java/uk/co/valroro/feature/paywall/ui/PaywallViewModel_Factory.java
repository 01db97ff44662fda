/*
 * Builds a PaywallViewModel from eight dependencies: a SavedStateHandle, GetPaywall, PurchaseItem,
 * a PaywallUIEntity.Mapper, IsPremiumApp, RxNetwork, a boolean flag and an AnalyticsClient. get()
 * reads each provider once per call, in constructor order, so every call yields a new view model.
 */
package uk.co.valroro.feature.paywall.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.configuration.domain.IsPremiumApp;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.purchase.domain.PurchaseItem;
import uk.co.valroro.lib.rx.network.RxNetwork;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaywallViewModel_Factory implements Factory<PaywallViewModel> {
  public Provider<SavedStateHandle> handleProvider;

  public Provider<GetPaywall> paywallProvider;

  public Provider<PurchaseItem> itemProvider;

  public Provider<PaywallUIEntity.Mapper> mapperProvider;

  public Provider<IsPremiumApp> appProvider;

  public Provider<RxNetwork> networkProvider;

  /**
   * Its Boolean is unboxed into the primitive flag parameter of newInstance. If the provider
   * returns null, get() throws NullPointerException before the view model is built.
   */
  public Provider<Boolean> flagProvider;

  public Provider<AnalyticsClient> clientProvider;

  @Override
  public PaywallViewModel get() {
    return newInstance(handleProvider.get(), paywallProvider.get(), itemProvider.get(), mapperProvider.get(), appProvider.get(), networkProvider.get(), flagProvider.get(), clientProvider.get());
  }

  public static PaywallViewModel newInstance(SavedStateHandle handle, GetPaywall paywall,
      PurchaseItem item, PaywallUIEntity.Mapper mapper, IsPremiumApp app, RxNetwork network,
      boolean flag, AnalyticsClient client) {
    return new PaywallViewModel(handle, paywall, item, mapper, app, network, flag, client);
  }
}
