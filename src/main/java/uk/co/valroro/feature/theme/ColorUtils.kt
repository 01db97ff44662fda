package uk.co.valroro.feature.theme

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * Scales the saturation of a color by the given factor.
 */
@ColorInt
fun Int.adjustSaturation(factor: Float): Int {

    // Hue and value are kept; only saturation is scaled, e.g. 0.8 at factor 0.5 gives 0.4, and
    // HSVToColor clamps results above 1.
    val hsvArray = FloatArray(3)
    Color.colorToHSV(this, hsvArray)

    // The alpha of the input is dropped, so the result is always opaque.
    hsvArray[1] = hsvArray[1] * factor

    return Color.HSVToColor(hsvArray)


}
