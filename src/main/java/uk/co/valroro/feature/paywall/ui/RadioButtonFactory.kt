/*
 * Builds a RadioButton for a RadioGroup. Its weight of 1 shares spare row space with its siblings,
 * a transparent drawable hides the standard circle, and the padding is 12dp sideways and 4dp
 * vertically, with a 6dp gap to any compound drawable.
 */
package uk.co.valroro.feature.paywall.ui

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

fun View.createRadioButton() : RadioButton =
    RadioButton(this@createRadioButton.context).apply {
        // Converts dp to whole pixels for this view's context; for example, 4dp at density 3 gives
        // 12px.
        val dp4 = with(Density(this@createRadioButton.context)) { 4.dp.toPx().toInt() }
        val dp6 = with(Density(this@createRadioButton.context)) { 6.dp.toPx().toInt() }
        val dp12 = with(Density(this@createRadioButton.context)) { 12.dp.toPx().toInt() }
        layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        ).also {
            it.weight = 1f
        }
        buttonDrawable = ContextCompat.getDrawable(context, android.R.color.transparent)
        compoundDrawablePadding = dp6
        setPadding(dp12, dp4, dp12, dp4)
    }
