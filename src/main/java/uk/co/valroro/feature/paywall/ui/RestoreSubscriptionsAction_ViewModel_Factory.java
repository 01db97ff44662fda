/*
 * Builds the restore-subscriptions view model for Dagger. get() takes one value from each of the
 * three providers and passes them to newInstance, which calls the constructor directly.
 * newInstance is static and needs no provider, so it can also be called with dependencies that are
 * already built.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions;
import uk.co.valroro.lib.billingclient.BillingClientRx;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestoreSubscriptionsAction_ViewModel_Factory implements Factory<RestoreSubscriptionsAction.ViewModel> {
  public Provider<RestoreOwnedSubscriptions> subscriptionsProvider;

  public Provider<BillingClientRx.Factory> factoryProvider;

  public Provider<PaywallErrorMapper> mapperProvider;

  @Override
  public RestoreSubscriptionsAction.ViewModel get() {
    // Each call invokes all three providers again, so every view model gets whatever the providers
    // return at that moment.
    return newInstance(subscriptionsProvider.get(), factoryProvider.get(), mapperProvider.get());
  }

  public static RestoreSubscriptionsAction.ViewModel newInstance(
      RestoreOwnedSubscriptions subscriptions, BillingClientRx.Factory factory,
      PaywallErrorMapper mapper) {
    return new RestoreSubscriptionsAction.ViewModel(subscriptions, factory, mapper);
  }
}
