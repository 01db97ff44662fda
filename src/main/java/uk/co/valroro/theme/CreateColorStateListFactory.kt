/*
 * Wraps a lambda as a ColorStateListFactory; every create() call runs the block again.
 */
package uk.co.valroro.theme

import android.content.res.ColorStateList

class CreateColorStateListFactory(private val block: () -> ColorStateList) : ColorStateListFactory {
    override fun create(): ColorStateList = block()
}
