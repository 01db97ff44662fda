/*
 * Maps each purchase status to a progress percentage and localized text for the progress dialog.
 */
package uk.co.valroro.feature.purchase.ui

import android.content.Context

import uk.co.valroro.feature.purchase.R
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.lib.dialog.ProgressDialogState

object PurchasedItemStatusMapper {

    /**
     * The when has no else branch, so adding a Status value breaks compilation here until it is
     * mapped. Progress rises from 50 to 75 to 100 as a purchase goes from bought to verified to
     * acknowledged.
     */
    fun toProgressState(status: PurchasedItem.Status, context: Context): ProgressDialogState = when (status) {
        PurchasedItem.Status.GOOGLE_PURCHASED -> ProgressDialogState(
            progress = 50,
            text = context.getString(R.string.purchase_status_purchased)
        )
        PurchasedItem.Status.API_VERIFIED -> ProgressDialogState(
            progress = 75,
            text = context.getString(R.string.purchase_status_verified)
        )
        PurchasedItem.Status.GOOGLE_ACKNOWLEDGED -> ProgressDialogState(
            progress = 100,
            text = context.getString(R.string.purchase_status_acknowledged)
        )
    }
}
