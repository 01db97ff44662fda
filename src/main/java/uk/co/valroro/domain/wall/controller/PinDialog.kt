/*
 * Shows a dialog of pin durations and turns the chosen item into a day count. getOrCreateDialog
 * builds and caches the dialog, and the dialog's selection handler pushes the count into a relay.
 * awaitPinSelection reads the next value from that relay, and because the relay does not replay,
 * callers must subscribe before the user picks. The format methods build labels from string
 * resources, and 3720 gets its own string.
 */
package uk.co.valroro.domain.wall.controller

import android.content.Context

import androidx.fragment.app.Fragment

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Single

import uk.co.valroro.disciple.R
import uk.co.valroro.lib.dialog.TextItem
import uk.co.valroro.lib.dialog.TextItemDialog

class PinDialog(private val context: Context) {

    private val pinRelay = PublishRelay.create<Int>()

    private var itemDialog: TextItemDialog? = null

    fun formatPinLabel(days: Int, item: String): String {
        // 3720 is what the dialog yields for "forever" and for unknown ids, so this branch uses a
        // separate string and no plural day text.
        return if (days == 3720) {
            context.getString(R.string.h4, item)
        } else {
            val dayPlural = context.resources.getQuantityString(R.plurals.b, days, days)
            context.getString(R.string.g4, item, dayPlural)
        }
    }

    fun formatPinnedBy(name: String): String {
        return context.getString(R.string.n4, name)
    }

    fun awaitPinSelection(): Single<Int> {
        // Completes with the first selection made after subscribing; the relay never completes, so
        // this stays pending until an item is picked.
        return pinRelay.take(1L).singleOrError()
    }

    fun getOrCreateDialog(fragment: Fragment): TextItemDialog {
        // Later calls return the cached dialog and ignore the given fragment.
        itemDialog?.let { return it }
        val manager = TextItemDialog.from(fragment)
        manager.onItemSelected("toggle_pin") {
            // Maps item ids to days, so "48h" gives 2 and "forever" falls through to 3720.
            val days =
                when (it.id) {
                    "24h" -> 1
                    "48h" -> 2
                    "3d" -> 3
                    "4d" -> 4
                    "5d" -> 5
                    "7d" -> 7
                    else -> 3720
                }

            pinRelay.accept(days)
        }

        val resources = fragment.resources
        // These ids must match the when branches above, or a pick becomes 3720.
        val pinItems =
            listOf(
                TextItem("24h", resources.getQuantityString(R.plurals.c, 24, 24)),
                TextItem("48h", resources.getQuantityString(R.plurals.c, 48, 48)),
                TextItem("3d", resources.getQuantityString(R.plurals.b, 3, 3)),
                TextItem("4d", resources.getQuantityString(R.plurals.b, 4, 4)),
                TextItem("5d", resources.getQuantityString(R.plurals.b, 5, 5)),
                TextItem("7d", resources.getQuantityString(R.plurals.b, 7, 7)),
                TextItem("forever", resources.getString(R.string.K3))
            )

        val dialog = manager.create("toggle_pin") {
            title(fragment.getString(R.string.J3))
            items(pinItems)
        }
        itemDialog = dialog
        return dialog
    }

    fun show(fragment: Fragment) {
        getOrCreateDialog(fragment).show()
    }

    companion object
}
