/*
 * Gives a view a rounded-rectangle outline whose radius is cornerRadius in dp, converted to px
 * with the view's density.
 */
package uk.co.valroro.widgets.link

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class ShadowOutline : ViewOutlineProvider() {
    var cornerRadius: Int = 0
        set(value) {
            field = value
        }

    override fun getOutline(view: View?, outline: Outline?) {
        val context = view.let { v ->
            val context = v?.context
            context
        } ?: return

        context.let { ctx ->
            val cr = with(Density(ctx)) { Dp(cornerRadius.toFloat()).toPx() }

            outline?.setRoundRect(0,
                0,
                ((view?.width ?: 0) + cr).toInt(),
                view?.height ?: 0,
                cr)
        }
    }
}
