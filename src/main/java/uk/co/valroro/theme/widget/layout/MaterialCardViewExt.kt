package uk.co.valroro.theme.widget.layout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.google.android.material.card.MaterialCardView
import kotlin.math.roundToInt

/**
 * Sets the stroke to one dp rounded to whole pixels (density 2.75 gives 3), or to 0 when disabled.
 */
fun MaterialCardView.applyStrokeWidth(enabled: Boolean) {
    val width = with(Density(context)) { 1.dp.toPx() }.roundToInt()
    strokeWidth = if(!enabled) 0 else width
}
