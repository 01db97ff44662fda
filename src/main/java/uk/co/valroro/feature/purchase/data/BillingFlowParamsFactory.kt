/*
 * Turns a store product and paywall plans into Play Billing launch parameters, either for a new
 * purchase or for switching an existing subscription. Both paths build a single
 * ProductDetailsParams from the product and a plan's offer token. The switch path also attaches
 * the old plan's purchase token and a replacement mode chosen by comparing the two plans. Each
 * result is paired with a product id in a BillingFlowParamsWrapper.
 */
package uk.co.valroro.feature.purchase.data

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.ReplacementMode as SubscriptionReplacementMode
import com.android.billingclient.api.ProductDetails
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.domain.PlanExt

class BillingFlowParamsFactory {

  /**
   * This and the update-params builder are public vars so callers can substitute them; each create
   * call invokes them for a fresh builder.
   */
  var billingFlowParamsBuilder: () -> BillingFlowParams.Builder = {
    BillingFlowParams.newBuilder()
  }

  var subscriptionUpdateParamsBuilder: () -> BillingFlowParams.SubscriptionUpdateParams.Builder = {
    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
  }

  fun createPurchaseParams(
      product: ProductDetails,
      plan: Paywall.Plan,
  ): BillingFlowParamsWrapper {
    val productParams = BillingFlowParams.ProductDetailsParams
      .newBuilder()
      .setProductDetails(product)
      .setOfferToken(plan.offerToken)
      .build()
    val params = billingFlowParamsBuilder()
      .setProductDetailsParamsList(listOf(productParams))
      .build()
    return BillingFlowParamsWrapper(params, product.productId)
  }

  fun createSubscriptionUpdateParams(
      currentPlan: Paywall.Plan,
      newPlan: Paywall.Plan,
      product: ProductDetails,
  ): BillingFlowParamsWrapper {
    // The checks run in order, so a period change always prorates even when the price drops: a
    // monthly plan at 9,990,000 micros moving to a yearly one at 4,990,000 gives
    // CHARGE_PRORATED_PRICE, not DEFERRED.
    val replacementMode = when {
      // different subscription periods
      newPlan.subscriptionPeriod != currentPlan.subscriptionPeriod ->
        SubscriptionReplacementMode.CHARGE_PRORATED_PRICE
      // higher price: upgrade
      newPlan.priceAmountMicros > currentPlan.priceAmountMicros ->
        SubscriptionReplacementMode.CHARGE_PRORATED_PRICE
      // same price: replacement
      newPlan.priceAmountMicros == currentPlan.priceAmountMicros ->
        SubscriptionReplacementMode.WITHOUT_PRORATION
      // lower price: downgrade
      else -> SubscriptionReplacementMode.DEFERRED
    }
    val updateParams = subscriptionUpdateParamsBuilder()
      .setOldPurchaseToken(with(PlanExt) { currentPlan.getPurchaseToken() })
      .setSubscriptionReplacementMode(replacementMode)
      .build()
    val productParams = BillingFlowParams.ProductDetailsParams
      .newBuilder()
      .setProductDetails(product)
      .setOfferToken(newPlan.offerToken)
      .build()
    val params = billingFlowParamsBuilder()
      .setProductDetailsParamsList(listOf(productParams))
      .setSubscriptionUpdateParams(updateParams)
      .build()
    // A deferred downgrade keeps the current plan until it renews, so the current plan's
    // subscription id is returned; every other mode returns the new plan's.
    val productId = if (replacementMode == SubscriptionReplacementMode.DEFERRED)
      currentPlan.subscriptionId else newPlan.subscriptionId
    return BillingFlowParamsWrapper(params, productId)
  }
}
