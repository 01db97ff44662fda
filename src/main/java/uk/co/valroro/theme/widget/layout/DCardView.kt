/*
 * Lets a CardView take its background colour either as a theme colour index or as an ordinary
 * colour, with an optional alpha, from layout attributes. init calls applyCardAttributes, which
 * opens the DCardView styleable and runs applyCardBackground on the typed array.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import uk.co.valroro.disciple.R
import uk.co.valroro.lib.color.applyAlpha
import uk.co.valroro.theme.widget.themeFromView
import uk.co.valroro.theme.widget.withStyleable

class DCardView constructor(
    context: Context,
    attributeSet: AttributeSet?
) : CardView(context, attributeSet) {

    init {
        applyCardAttributes(attributeSet)
    }

    fun TypedArray.applyCardBackground() {
        // Without a background colour attribute the card keeps the colour CardView set, and
        // cardAlpha is ignored.
        if (!hasValue(R.styleable.DCardView_cardBackgroundColor)) return
        // Falls back to 1.0, fully opaque, when cardAlpha is absent.
        val alpha = getFloat(R.styleable.DCardView_cardAlpha, 1.0f)
        val colorString = getString(R.styleable.DCardView_cardBackgroundColor)!!
        // a plain number is a theme colour index, otherwise a colour value or resource
        val color = if (!colorString.startsWith("#") && !colorString.startsWith("@") && colorString.toIntOrNull() != null) {
            themeFromView().getColor(colorString.toInt())
        } else {
            val colorStateList = getColorStateList(R.styleable.DCardView_cardBackgroundColor)!!
            colorStateList.defaultColor
        }

        // only alter the color if the alpha is below fully opaque.
        val finalColor = if (alpha < 1.0f) {
            // For example, an alpha of 0.5 is applied to the resolved colour, while 1.0 leaves it
            // unchanged.
            color.applyAlpha(alpha)
        } else {
            color
        }

        setCardBackgroundColor(finalColor)
    }

    fun applyCardAttributes(attributeSet: AttributeSet?) {
        context.withStyleable(attributeSet, R.styleable.DCardView) {
            it.applyCardBackground()
        }
    }
}
