/*
 * Builds GoogleBillingPurchaseInAppItem from a BillingClientRx.Factory and a ProcessPurchase, each
 * taken from its provider on every get() call.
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
public final class GoogleBillingPurchaseInAppItem_Factory implements Factory<GoogleBillingPurchaseInAppItem> {
  public Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  public Provider<ProcessPurchase> processPurchaseProvider;

  @Override
  public GoogleBillingPurchaseInAppItem get() {
    return newInstance(billingClientFactoryProvider.get(), processPurchaseProvider.get());
  }

  /**
   * Unlike GoogleBillingPurchaseItem, the in-app item is built without a BillingFlowParamsFactory;
   * the arguments pass straight to the constructor in the same order.
   */
  public static GoogleBillingPurchaseInAppItem newInstance(
      BillingClientRx.Factory billingClientFactory, ProcessPurchase processPurchase) {
    return new GoogleBillingPurchaseInAppItem(billingClientFactory, processPurchase);
  }
}
