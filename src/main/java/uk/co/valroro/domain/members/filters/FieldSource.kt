/*
 * Holds one filter field's current value or chosen list options, next to a snapshot taken at
 * construction or by saveAsInitial, so callers can detect edits, clear them or roll them back.
 * LIST fields collect values as selected options looked up among options, while other types keep
 * one value. Mapper builds a field from a FilterField and drops fields whose type string is not
 * recognised.
 */
package uk.co.valroro.domain.members.filters

import uk.co.valroro.disciple.core.repository.members.dto.FieldOnlyIfField
import uk.co.valroro.disciple.core.repository.members.dto.FieldOption
import uk.co.valroro.disciple.core.repository.members.dto.FilterField

data class FieldSource(val name: String,
                       val label: String? = null,
                       val type: FieldType? = null,
                       var value: Any? = null,
                       val onlyIfField: List<FieldOnlyIfField>? = null,
                       val options: List<FieldOption> = listOf(),
                       val selectedOptions: MutableList<FieldOption> = mutableListOf()) {


    private var initialValue = value

    /**
     * Copied into a new list, so later edits to selectedOptions leave this snapshot untouched.
     */
    private val initialSelectedOptions = ArrayList(selectedOptions)

    fun clearValue() {
        value = null
        selectedOptions.clear()
    }

    /**
     * Lists compare element by element and in order, so the same options selected in a different
     * order count as changed.
     */
    fun isChanged(): Boolean = value != initialValue || initialSelectedOptions != selectedOptions

    /**
     * A HIDDEN field never counts as having a value, even when value is set.
     */
    fun hasValue(): Boolean = type != FieldType.HIDDEN && (value != null || selectedOptions.size > 0)

    fun isVisible(): Boolean = type != FieldType.HIDDEN

    fun resetToInitial() {
        value = initialValue
        selectedOptions.clear()
        selectedOptions.addAll(initialSelectedOptions)
    }

    /**
     * For LIST, an unmatched value is ignored and a match is appended, so selecting the same value
     * twice adds that option twice.
     */
    fun selectValue(value: Any?) {
        if (this.type == FieldType.LIST) {
            val foundOption = options.firstOrNull { it.value == value }
            if (foundOption != null) {
                selectedOptions.add(foundOption)
            }
        } else {
            this.value = value
        }
    }

    fun saveAsInitial() {
        initialValue = value
        initialSelectedOptions.clear()
        initialSelectedOptions.addAll(selectedOptions)
    }

    companion object

    class Mapper(private val fieldTypeMapper: FieldType.Mapper) {
        fun map(filterField: FilterField): FieldSource? {
            val fieldType = fieldTypeMapper.parse(filterField.type) ?: return null
            // A null options list becomes empty, and selectedOptions starts empty.
            return FieldSource(filterField.name, filterField.label, fieldType, filterField.value, filterField.onlyIfField, filterField.options ?: emptyList())
        }
    }
}
