/*
 * Reads the four wall theme colors from the context once, at construction, and wraps each as a
 * single-color ColorStateList, so every state resolves to the same color.
 */
package uk.co.valroro.lib.design.utils

import android.content.Context
import android.content.res.ColorStateList
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.color.withAlpha

class ColorPalette(context: Context) {
    val textColors = ColorStateList.valueOf(ThemeColor.WALL_TEXT.colorInt(context))
    val backgroundColors = ColorStateList.valueOf(ThemeColor.WALL_BACKGROUND.colorInt(context))
    val tintColors = ColorStateList.valueOf(ThemeColor.WALL_TINT.colorInt(context))
    val detailColors = ColorStateList.valueOf(ThemeColor.WALL_DETAIL.colorInt(context))

    /**
     * The dim variants apply withAlpha(0.6f) to the base default colors, so they follow those
     * colors.
     */
    val backgroundDim = ColorStateList.valueOf(backgroundColors.defaultColor.withAlpha(0.6f))
    val textDim = ColorStateList.valueOf(textColors.defaultColor.withAlpha(0.6f))
    val detailDim = ColorStateList.valueOf(detailColors.defaultColor.withAlpha(0.6f))
}
