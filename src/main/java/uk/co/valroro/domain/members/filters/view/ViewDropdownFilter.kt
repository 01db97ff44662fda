/*
 * Wraps a MultiSelectOptionView to edit one FieldSource's selected options. init inflates the
 * layout, passes the mode, the options and the current selection to the view, then copies each
 * later selection back into field.selectedOptions before calling onValueChanged. clear resets the
 * field's value and selection and empties the view without calling onValueChanged, and it needs
 * init to have run, since mulltiSelectView is lateinit.
 */
package uk.co.valroro.domain.members.filters.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.members.filters.FieldSource

class ViewDropdownFilter
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ClearFilterInterface {
    private lateinit var mulltiSelectView: MultiSelectOptionView
    var field: FieldSource? = null
    var multiSelect: Boolean = false
    var onValueChanged: () -> Unit = {}

    fun init(field: FieldSource, multiSelect: Boolean, onValueChanged: () -> Unit) {
        this.field = field
        this.multiSelect = multiSelect
        this.onValueChanged = onValueChanged
        LayoutInflater.from(context).inflate(R.layout.T0, this, true)
        mulltiSelectView = findViewById(R.id.u7)
        // Set before setSelectedOptions because the multiselectable setter installs an empty
        // adapter that would hide labels submitted earlier.
        mulltiSelectView.multiselectable = multiSelect
        mulltiSelectView.setOptions(field.options)
        mulltiSelectView.setSelectedOptions(field.selectedOptions)
        mulltiSelectView.onOptionSelectionChanged = { options ->
            field.selectedOptions.clear()
            field.selectedOptions.addAll(options)
            onValueChanged()
        }
    }

    override fun clear() {
        field?.value = null
        field?.selectedOptions?.clear()
        mulltiSelectView.clearSelection()
    }
}
