/*
 * Holds a purchase outcome as an optional item, error and consume callback.
 */
package uk.co.valroro.feature.lms.ui.course

import uk.co.valroro.feature.purchase.domain.PurchasedItem

data class OnPurchaseResult(
  val item: PurchasedItem? = null,
  val error: Throwable? = null,
  val onConsume: (() -> Unit)? = null
) {
}
