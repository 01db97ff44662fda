/*
 * Produces a Drawable on each create call; CustomTheme stores these by name.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable

interface ShapeFactory {

    fun create(): Drawable
}
