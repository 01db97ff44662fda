/*
 * Wraps a lambda as a ShapeFactory; every create() call runs the block again.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable

class CreateShapeFactory(private val block: () -> Drawable) : ShapeFactory {
    override fun create(): Drawable = block()
}
