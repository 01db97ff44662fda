package uk.co.valroro.theme.widget.layout

import android.content.res.ColorStateList
import android.content.res.TypedArray
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.themeFromView

private fun DPagerTabStripAttributes.applyAttributes(it: TypedArray) {
    it.applyBackgroundColor(target, R.styleable.DPagerTabStrip_backgroundColor)
    if (it.hasValue(R.styleable.DPagerTabStrip_textColor)) {
        // hasValue was checked just above, so a null here means the attribute is not a string.
        val input: String = it.getString(R.styleable.DPagerTabStrip_textColor)!!
        // an integer value without '#' or '@' is resolved through the theme
        val plainValue: Int? = if (!input.startsWith("#") && !input.startsWith("@")) input.toIntOrNull() else null
        if(plainValue != null) {
            // A plain value that does not parse as an integer is read as a colour state list below.
            val color = target.themeFromView().resolveColor(plainValue)
            target.setTextColor(color)
        } else {
            val colorStateList: ColorStateList = it.getColorStateList(R.styleable.DPagerTabStrip_textColor)!!
            // Only the default colour of the state list is applied, so pressed and selected
            // variants are dropped.
            target.setTextColor(colorStateList.defaultColor)
        }
    }
}

/**
 * Applies the styled attributes to target, which must be set before invocation.
 */
internal class DPagerTabStripAttributes : (TypedArray) -> Unit {
    lateinit var target: DPagerTabStrip

    override fun invoke(typedArray: TypedArray) {
        applyAttributes(typedArray)
    }
}
