/*
 * Wraps a ProgressAlertDialog to show purchase progress and passes DialogInterface calls through
 * to it. create builds the wrapped dialog for a lifecycle owner. buildAlert makes the alert
 * non-cancelable, and showStatus renders a status through PurchasedItemStatusMapper.
 */
package uk.co.valroro.feature.purchase.ui

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner

import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.lib.dialog.ProgressAlertDialog

class PurchasedItemStatusDialog private constructor(
    private val context: Context,
    private val dialog: ProgressAlertDialog
) : DialogInterface by dialog {

    fun buildAlert(builder: AlertDialog.Builder.() -> Unit = {}): AlertDialog =
        dialog.buildAlert {
            // This runs before the caller's builder, so the caller can still override
            // cancelability, while touch-outside cancel is turned off after building.
            setCancelable(false)
            builder()
        }.apply {
            setCanceledOnTouchOutside(false)
        }

    fun showStatus(status: PurchasedItem.Status) =
        dialog.render(PurchasedItemStatusMapper.toProgressState(status, context))

    companion object {
        fun create(context: Context, viewOwner: LifecycleOwner): PurchasedItemStatusDialog {
            val dialog = ProgressAlertDialog.create(context, viewOwner)
            return PurchasedItemStatusDialog(context, dialog)
        }
    }
}
