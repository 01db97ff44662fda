/*
 * Shows or hides a card's outline, with the width given in dp and turned into pixels for the
 * current screen density.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.annotation.ColorInt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.google.android.material.card.MaterialCardView

import kotlin.math.roundToInt

internal fun MaterialCardView.setStroke(
    @ColorInt color: Int,
    isVisible: Boolean,
    width: Int,
) = with(Density(context)) {
    if (isVisible) {
        strokeColor = color
        // At density 3.0, a width of 2 becomes 6 px.
        strokeWidth = width.dp.toPx().roundToInt()
    } else {
        // Only the width is reset, so the last stroke colour stays on the card.
        strokeWidth = 0.dp.toPx().roundToInt()
    }
}
