@file:JvmName("ColorAlpha")

package uk.co.valroro.lib.color

import androidx.annotation.ColorInt
import kotlin.math.roundToInt

/**
 * Alpha helpers on colour ints. "with" sets the alpha to a fraction of opaque (0.5 gives 128);
 * "adjust", "apply" and "devaluate" scale the alpha the colour already has (an opaque colour at
 * 0.5 gives 128, a half transparent one 64). Fractions are clamped to 0..1; RGB is kept.
 */
@ColorInt
fun @receiver:ColorInt Int.withAlpha(alphaFraction: Float): Int = withAlphaFraction(alphaFraction.coerceIn(0f, 1f))

@JvmName("withAlphaOf")
@ColorInt
fun withAlpha(@ColorInt color: Int, alphaFraction: Float): Int = color.withAlpha(alphaFraction)

@ColorInt
fun @receiver:ColorInt Int.colorWithAlpha(alphaFraction: Float): Int = withAlpha(alphaFraction)

@JvmName("colorWithAlphaOf")
@ColorInt
fun colorWithAlpha(@ColorInt color: Int, alphaFraction: Float): Int = color.withAlpha(alphaFraction)

@ColorInt
fun @receiver:ColorInt Int.adjustAlpha(factor: Float): Int = replaceAlpha(this, (this ushr 24) * factor)

@JvmName("adjustAlphaOf")
@ColorInt
fun adjustAlpha(@ColorInt color: Int, factor: Float): Int = color.adjustAlpha(factor)

@ColorInt
fun @receiver:ColorInt Int.applyAlpha(factor: Float): Int = adjustAlpha(factor)

/** The colour made fainter for a disabled or secondary state, e.g. 0.3 keeps 30% of its opacity. */
@ColorInt
fun @receiver:ColorInt Int.devaluate(factor: Float): Int = adjustAlpha(factor)

private fun replaceAlpha(color: Int, alpha: Float): Int {
    val value = alpha.roundToInt().coerceIn(0, 255)
    return (color and 0x00FFFFFF) or (value shl 24)
}
