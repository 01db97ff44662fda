/*
 * Edits one FieldSource through a single text input. Every edit is copied into field.value, and
 * then onValueChanged is called. numeric changes only the keyboard input type. bind must run
 * before clear has anything to reset.
 */
package uk.co.valroro.domain.members.filters.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.members.filters.FieldSource

class ViewStringFilter constructor (
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), ClearFilterInterface {

    var numeric = false
    var onValueChanged: () -> Unit = {}

    var field     : FieldSource? = null
    private var textInput : EditText? = null

    fun bind(field: FieldSource, numeric: Boolean, onValueChanged: () -> Unit) {
        this.field  = field
        this.numeric = numeric
        this.onValueChanged = onValueChanged

        LayoutInflater.from(context).inflate(R.layout.V0, this, true)

        this.textInput = findViewById<EditText>(R.id.a3)

        // A null value leaves the input empty; any other value is shown through toString.
        this.textInput?.setText(field.value?.toString())
        // TYPE_CLASS_NUMBER gives a numeric keyboard, but the value is still stored as a String.
        this.textInput?.inputType = if (numeric) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT

        this.textInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text counts as no value and is stored as null.
                if (s.isNullOrBlank()) {
                    field.value = null
                } else {
                    field.value = s.toString()
                }
                onValueChanged()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun clear() {
        this.field?.value = null
        // setText fires the TextWatcher, which stores null again and calls onValueChanged, so
        // clearing also notifies the owner.
        this.textInput?.setText(null as String?)
    }
}
