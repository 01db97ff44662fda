/*
 * Replaces a color's alpha byte with a percentage read from an integer resource, keeping the RGB
 * bits.
 */
package uk.co.valroro.helpers

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.IntegerRes

fun Context.applyAlphaPercent(@ColorInt initialColor: Int, @IntegerRes alphaPercentResId: Int): Int {
    val alphaPercent = resources.getInteger(alphaPercentResId)
    // The result is truncated, so 50 gives 127 and 100 gives 255.
    val newAlpha = (alphaPercent.toFloat() * 255f / 100f).toInt()
    return initialColor and 0x00FFFFFF or (newAlpha shl 24)
}
