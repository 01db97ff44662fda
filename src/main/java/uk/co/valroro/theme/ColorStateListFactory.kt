/*
 * Defines a single-method contract for producing a ColorStateList on demand.
 */
package uk.co.valroro.theme

import android.content.res.ColorStateList

interface ColorStateListFactory {
    fun create(): ColorStateList
}
