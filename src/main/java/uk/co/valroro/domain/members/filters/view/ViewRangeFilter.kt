/*
 * Edits a from/to pair of FieldSource values through two text inputs. Each edit is written
 * straight into its field, and then onValueChanged is called. bind must be called before clear has
 * anything to reset.
 */
package uk.co.valroro.domain.members.filters.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.members.filters.FieldSource

class ViewRangeFilter constructor (context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), ClearFilterInterface {

    var onValueChanged: () -> Unit = {}

    private var fromField : FieldSource? = null
    private var toField   : FieldSource? = null

    private var fromInput : EditText? = null
    private var toInput   : EditText? = null

    fun bind(fieldFrom: FieldSource, fieldTo: FieldSource, onValueChanged: () -> Unit) {
        this.fromField = fieldFrom
        this.toField   = fieldTo
        this.onValueChanged = onValueChanged

        LayoutInflater.from(context).inflate(R.layout.U0, this, true)

        this.fromInput = findViewById(R.id.W3)
        this.toInput   = findViewById(R.id.cb)

        // Inputs start from the fields' current values as text; a null value leaves the input
        // empty.
        this.fromInput?.setText(fieldFrom.value?.toString())
        this.toInput?.setText(fieldTo.value?.toString())

        // Blank or whitespace-only text stores null, so an emptied input counts as no value.
        // Otherwise the raw string is stored, with no numeric parsing here.
        this.fromInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) {
                    fieldFrom.value = null
                } else {
                    fieldFrom.value = s.toString()
                }
                onValueChanged()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Mirrors the 'from' watcher for the upper bound, so each input notifies on its own.
        this.toInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) {
                    fieldTo.value = null
                } else {
                    fieldTo.value = s.toString()
                }
                onValueChanged()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun clear() {
        // Fields are nulled directly. setText then fires each TextWatcher, which writes null again
        // and calls onValueChanged, so one clear notifies twice.
        this.fromField?.value = null
        this.toField?.value = null

        this.fromInput?.setText(null as String?)
        this.toInput?.setText(null as String?)
    }

}
