/*
 * Function object that withStyleable calls with the DRadioButton typed array, applying the button
 * tint first and the text colour second to the radio button given at construction.
 */
package uk.co.valroro.theme.widget.button

import android.content.res.TypedArray
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyButtonTint
import uk.co.valroro.theme.widget.applyTextColor

internal class DRadioButtonAttributes(private var target: DRadioButton) : (TypedArray) -> Unit {

    override fun invoke(attrs: TypedArray) {
        attrs.applyButtonTint(
            target,
            R.styleable.DRadioButton_radioButtonTint
        )
        attrs.applyTextColor(
            target,
            R.styleable.DRadioButton_android_textColor
        )
    }
}
