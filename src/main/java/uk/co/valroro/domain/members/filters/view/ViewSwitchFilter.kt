/*
 * Ties a FieldSource to an on/off switch: bind inflates the layout into this frame, shows the
 * field's label and current value, and writes each toggle back to the field before calling the
 * supplied callback.
 */
package uk.co.valroro.domain.members.filters.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import uk.co.valroro.disciple.R
import uk.co.valroro.domain.members.filters.FieldSource

class ViewSwitchFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), ClearFilterInterface {

    var field: FieldSource? = null
    private var labelView: TextView? = null
    private var switchView: SwitchCompat? = null
    private var onValueChanged: () -> Unit = {}

    fun bind(field: FieldSource, onValueChanged: () -> Unit) {
        this.field = field
        this.onValueChanged = onValueChanged
        LayoutInflater.from(context).inflate(R.layout.W0, this, true)
        labelView = findViewById(R.id.K5)
        switchView = findViewById(R.id.Ia)
        labelView?.text = field.label
        // Only a value of exactly true checks the switch; null or false leave it off.
        switchView?.isChecked = field.value == true
        switchView?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                field.value = true
            } else {
                // Unchecking stores null, not false, so the field reads as unset.
                field.value = null
            }
            onValueChanged()
        }

    }

    override fun clear() {
        field?.value = null
        // If the switch was on, this change fires the listener set in bind, which sets null again
        // and calls onValueChanged.
        switchView?.isChecked = false
    }
    
}
