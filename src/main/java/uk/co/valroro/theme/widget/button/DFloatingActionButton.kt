/*
 * Reads the DFloatingActionButton styleable from the inflating attribute set and applies a
 * background tint list and an icon tint to this floating action button during construction.
 */
package uk.co.valroro.theme.widget.button

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyBackgroundTintList
import uk.co.valroro.theme.widget.applyImageTint
import uk.co.valroro.theme.widget.withStyleable

class DFloatingActionButton constructor(
    context: Context,
    attributeSet: AttributeSet?
) : FloatingActionButton(context, attributeSet) {

    init {
        applyFabAttributes(attributeSet)
    }

    fun applyFabAttributes(attributeSet: AttributeSet?) {
        context.withStyleable(attributeSet, R.styleable.DFloatingActionButton) {
            // The background tint list is applied before the icon tint, and each helper reads its
            // own index from the same typed array.
            it.applyBackgroundTintList(this, R.styleable.DFloatingActionButton_fabBackgroundTintList)
            it.applyImageTint(this, R.styleable.DFloatingActionButton_iconTint)
        }
    }
}
