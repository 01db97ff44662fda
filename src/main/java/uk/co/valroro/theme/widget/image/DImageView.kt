/*
 * Builds an AppCompatImageView that, during construction, reads six values from the DImageView
 * styleable: image tint, background drawable, background tint list, background colour, alpha and
 * image source. init forwards the attribute set to applyImageViewAttributes, which runs one helper
 * per attribute on this view.
 */
package uk.co.valroro.theme.widget.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyBackgroundAlpha
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyBackgroundTintList
import uk.co.valroro.theme.widget.applyImageDrawable
import uk.co.valroro.theme.widget.applyImageTint
import uk.co.valroro.theme.widget.withStyleable

class DImageView constructor(
    context: Context,
    attributeSet: AttributeSet?
) : AppCompatImageView(context, attributeSet) {

    init {
        applyImageViewAttributes(attributeSet)
    }

    fun applyImageViewAttributes(attributeSet: AttributeSet?) {
        context.withStyleable(attributeSet, R.styleable.DImageView) {
            // The helpers run in the listed order, so when two of them touch the same property,
            // such as the background drawable and background colour, the later one runs last.
            it.applyImageTint(this, R.styleable.DImageView_imageTint)
            it.applyBackgroundDrawable(this, R.styleable.DImageView_android_background)
            it.applyBackgroundTintList(this, R.styleable.DImageView_backgroundTintList)
            it.applyBackgroundColor(this, R.styleable.DImageView_backgroundTint)
            it.applyBackgroundAlpha(this, R.styleable.DImageView_android_alpha)
            it.applyImageDrawable(this, R.styleable.DImageView_android_src)
        }
    }
}
