/*
 * Builds a clickable, focusable sash. Its background is a drawable tinted with the ColorFamily
 * tint colour read from attributes. An inflated image is tinted with the family's background
 * colour, and the theme's borderless selectable background is used as the foreground.
 */
package uk.co.valroro.lib.design.badge

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.design.R

class PremiumSashView(
  context: Context,
  attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
  init {
    setUpSash(attrs)
  }

  private fun setUpSash(attrs: AttributeSet?) {
    val colors = ColorFamily.fromAttributes(context, attrs)

    background = ContextCompat.getDrawable(context, R.drawable.design_premium_sash_background)
    backgroundTintList = ColorStateList.valueOf(colors.tintColor)

    isClickable = true
    isFocusable = true

    inflate(context, R.layout.design_premium_sash, this)

    findViewById<ImageView>(R.id.design_premium_sash_image)
      .imageTintList = ColorStateList.valueOf(colors.backgroundColor)

    val outValue = TypedValue()
    context
      .theme
      .resolveAttribute(
        androidx.appcompat.R.attr.selectableItemBackgroundBorderless,
        outValue,
        true,
      )
    // resolveAttribute with resolveRefs true fills resourceId; if no drawable loads, the
    // foreground is left as it was.
    ContextCompat.getDrawable(context, outValue.resourceId)?.let { foreground = it }
  }
}
