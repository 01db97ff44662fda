/*
 * Gives RecyclerView overscroll glows the current POST_TINT colour.
 */
package uk.co.valroro.feature.theme

import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView

object ThemeEdgeEffectFactory: RecyclerView.EdgeEffectFactory() {
    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
        return EdgeEffect(view.context).apply {
            // The colour is resolved each time an edge effect is created, so a later override
            // affects only effects created after it.
            color = ThemeColor.POST_TINT.colorInt(view.context)
        }
    }
}
