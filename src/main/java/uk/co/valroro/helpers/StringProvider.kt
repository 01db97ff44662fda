/*
 * Formats plural resource strings with a count, with an optional separate string for zero.
 * getQuantityString is formatQuantity without a zero string.
 */
package uk.co.valroro.helpers

import android.app.Application
import android.content.res.Resources

class StringProvider(private val application: Application) {
    fun getQuantityString(id: Int, quantity: Int): String {
        return formatQuantity(id, quantity, -1)
    }

    fun formatQuantity(id: Int, quantity: Int, zeroId: Int): String {
        // A zeroId of -1 or less means there is no zero string, so zero goes through the plural
        // path.
        if (quantity == 0 && zeroId > -1) {
            return resources.getString(zeroId)
        } else {
            val formattedQuantity = LargeNumbersFormatter.formatNumber(quantity.toLong())
            // The plural form is chosen from the raw quantity, but the text shows the formatted
            // number. The resource's placeholder must therefore accept a String, such as %s.
            val resourceString = resources.getQuantityText(id, quantity).toString()

            return String.format(resourceString, formattedQuantity)
        }
    }

    private val resources: Resources
        get() = application.resources
}
