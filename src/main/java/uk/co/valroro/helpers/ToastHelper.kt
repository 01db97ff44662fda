/*
 * Builds a Toast with a short or long duration that can be pinned to the top centre. The caller
 * still has to call show().
 */
package uk.co.valroro.helpers

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import javax.inject.Singleton

@Singleton
class ToastHelper {

    fun makeToast(context: Context?, text: String?, isLong: Boolean, isOnTop: Boolean): Toast {
        val duration = if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT

        return Toast.makeText(context, text, duration).apply {
            if (isOnTop) {
                // Centred horizontally, 20 pixels down from the top edge.
                setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP, 0, 20)
            }
        }
    }
}
