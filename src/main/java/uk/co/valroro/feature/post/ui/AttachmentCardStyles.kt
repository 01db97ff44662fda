/*
 * Styles a MaterialCardView as a flat attachment card with the post background color, no elevation
 * and a thin outline in the post detail color.
 */
package uk.co.valroro.feature.post.ui

import android.content.res.ColorStateList
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.google.android.material.card.MaterialCardView
import kotlin.math.roundToInt
import uk.co.valroro.feature.theme.ThemeColor

object AttachmentCardStyles {
    fun MaterialCardView.styleAttachmentCard() {
        setCardBackgroundColor(ThemeColor.POST_BACKGROUND.colorInt(context))
        cardElevation = 0f
        // Converts 1 dp to whole pixels for the screen density, so the outline is 3 px wide on a
        // density of 3.
        strokeWidth = with(Density(context)) { 1.dp.roundToPx() }
        val strokeColor = ColorStateList.valueOf(ThemeColor.POST_DETAIL.colorInt(context))
        // 20% opacity
        this.strokeColor = strokeColor.withAlpha(51.0.roundToInt()).defaultColor
    }
}
