/*
 * Builds GoogleBillingPurchaseItem from three dependencies: a billing client factory, a
 * BillingFlowParamsFactory and a ProcessPurchase.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.billingclient.BillingClientRx;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GoogleBillingPurchaseItem_Factory implements Factory<GoogleBillingPurchaseItem> {
  public Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  /**
   * This is the extra dependency that sets this item apart from the in-app variant built by
   * GoogleBillingPurchaseInAppItem_Factory.
   */
  public Provider<BillingFlowParamsFactory> billingFlowParamsFactoryProvider;

  public Provider<ProcessPurchase> processPurchaseProvider;

  @Override
  public GoogleBillingPurchaseItem get() {
    // Providers are read in declaration order, and each call creates a fresh item, so two get()
    // calls never share a GoogleBillingPurchaseItem.
    return newInstance(billingClientFactoryProvider.get(), billingFlowParamsFactoryProvider.get(), processPurchaseProvider.get());
  }

  public static GoogleBillingPurchaseItem newInstance(BillingClientRx.Factory billingClientFactory,
      BillingFlowParamsFactory billingFlowParamsFactory, ProcessPurchase processPurchase) {
    return new GoogleBillingPurchaseItem(billingClientFactory, billingFlowParamsFactory, processPurchase);
  }
}
