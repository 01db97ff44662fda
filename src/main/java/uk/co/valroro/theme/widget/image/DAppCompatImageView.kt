/*
 * Applies an image tint and then a background drawable to this image view while it is constructed;
 * init passes the attribute set to applyImageAttributes, which reads both values from the
 * DAppCompatImageView styleable.
 */
package uk.co.valroro.theme.widget.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyImageTint
import uk.co.valroro.theme.widget.withStyleable

class DAppCompatImageView constructor(
    context: Context,
    attributeSet: AttributeSet?
) : AppCompatImageView(context, attributeSet) {

    init {
        applyImageAttributes(attributeSet)
    }

    fun applyImageAttributes(attributeSet: AttributeSet?) {
        context.withStyleable(attributeSet, R.styleable.DAppCompatImageView){
            it.applyImageTint(this, R.styleable.DAppCompatImageView_tint)
            it.applyBackgroundDrawable(this, R.styleable.DAppCompatImageView_android_background)
        }
    }
}
