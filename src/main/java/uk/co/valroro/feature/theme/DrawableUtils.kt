/*
 * Maps an integer mode code to a PorterDuff mode and returns defaultMode for any code not listed.
 */
package uk.co.valroro.feature.theme

import android.graphics.PorterDuff

fun toPorterDuffMode(
    code: Int,
    defaultMode: PorterDuff.Mode
) = when (code) {
    3 -> PorterDuff.Mode.SRC_OVER
    5 -> PorterDuff.Mode.SRC_IN
    9 -> PorterDuff.Mode.SRC_ATOP
    14 -> PorterDuff.Mode.MULTIPLY
    15 -> PorterDuff.Mode.SCREEN
    16 -> PorterDuff.Mode.ADD
    else -> defaultMode
}
