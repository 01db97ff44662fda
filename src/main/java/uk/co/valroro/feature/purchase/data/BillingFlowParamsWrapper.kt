/*
 * Pairs built billing launch parameters with the product id chosen alongside them.
 */
package uk.co.valroro.feature.purchase.data

import com.android.billingclient.api.BillingFlowParams

data class BillingFlowParamsWrapper(
  val params: BillingFlowParams,
  val productId: String
)
