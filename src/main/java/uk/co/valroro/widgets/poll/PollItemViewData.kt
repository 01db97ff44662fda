/*
 * Display state for one poll option, where percent is a fraction that the result bar also uses as
 * its width share.
 */
package uk.co.valroro.widgets.poll

import kotlin.math.roundToInt

data class PollItemViewData(
    val content: String,
    val voted: Boolean,
    val percent: Float,
    val showResults: Boolean,
    val isPremium: Boolean
) {
    /**
     * Whole-number percentage for the label, for example 0.456f gives 45.6, which rounds to 46.
     */
    val percentRounded = (percent * 100).roundToInt()
}
