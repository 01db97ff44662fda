/*
 * Replaces a colour's alpha with one given as a fraction.
 */
package uk.co.valroro.lib.color

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/**
 * The fraction is scaled to 0–255 and rounded, so 0.5 gives 128.
 */
fun @receiver:ColorInt Int.withAlphaFraction(alphaFraction: Float): Int =
    ColorUtils.setAlphaComponent(this, (alphaFraction * 255).roundToInt())

@JvmName("withAlphaFractionOf")
fun withAlphaFraction(@ColorInt color: Int, alphaFraction: Float): Int = color.withAlphaFraction(alphaFraction)
