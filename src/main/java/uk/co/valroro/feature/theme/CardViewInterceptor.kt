/*
 * Registers a stroke color entry for MaterialCardView and a background color entry for CardView,
 * both with null style attributes. Unlike the button entries, each Int goes straight to the
 * setter. MaterialCardView is a subclass of CardView, so the second cast also succeeds on material
 * cards.
 */
package uk.co.valroro.feature.theme

import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.google.android.material.card.MaterialCardView

fun OverrideScope.overrideCardView() {
    ResourceEntry(
        MaterialCardView::class.java,
        com.google.android.material.R.attr.strokeColor,
        null,
        { view: View, attrs: AttributeSet, colorRes: Int ->
            (view as MaterialCardView).setStrokeColor(colorRes)
        }
    ).also { entries.add(it) }
    ResourceEntry(
        CardView::class.java,
        androidx.cardview.R.attr.cardBackgroundColor,
        null,
        { view: View, attrs: AttributeSet, colorRes: Int ->
            (view as CardView).setCardBackgroundColor(colorRes)
        }
    ).also { entries.add(it) }
}
