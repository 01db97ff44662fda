/*
 * Groups a search filter's fields and applies bulk operations to them: clear, snapshot, restore,
 * change checks and value setting. The setters return this so calls can be chained. Mapper builds
 * a filter from a SearchFilter and drops fields of unknown type.
 */
package uk.co.valroro.domain.members.filters

import uk.co.valroro.disciple.core.repository.members.dto.SearchFilter

data class FilterSource(val id: String,
                        val name: String,
                        val label: String?,
                        val fields: List<FieldSource>) {

    /**
     * Hidden fields keep their values here, whereas restoreInitialValues resets every field.
     */
    fun resetFields() {
        fields
                .filter { it.type != FieldType.HIDDEN }
                .forEach { it.clearValue() }
    }

    fun hasChanges() = fields.any { it.isChanged() }

    fun isCustomUserFieldEquals() = name == "custom_user_field_equals"

    fun isCustomUserFieldRange() = name == "custom_user_field_range"

    fun isGm() = id == "gm"

    fun isNtc() = id == "ntc"

    fun hasActiveField(): Boolean = fields.any { it.hasValue() }

    fun restoreInitialValues() {
        fields.forEach { it.resetToInitial() }
    }

    fun saveInitialValues() {
        fields.forEach { it.saveAsInitial() }
    }

    fun setFieldValue(name: String, value: Any?): FilterSource {
        // Hidden fields are skipped, and an unknown name changes nothing. Every visible field with
        // that name receives the value.
        fields.filter { it.isVisible() && it.name == name }.forEach { it.selectValue(value) }
        return this
    }

    fun setGroupKey(value: String): FilterSource{
        return setFieldValue("group_key", value)
    }

    /**
     * For example, setAllValues(true) sets value to true on each visible non-LIST field. Each
     * visible LIST field adds the option whose value equals true, if it has one.
     */
    fun setAllValues(value: Any?): FilterSource {
        fields.filter { it.isVisible() }.forEach { it.selectValue(value) }
        return this
    }

    class Mapper(private val fieldSourceMapper: FieldSource.Mapper) {
        fun map(filter: SearchFilter): FilterSource {

            // Fields that the field mapper returns as null are left out.
            val fields = filter.fields.mapNotNull { fieldSourceMapper.map(it) }

            return FilterSource(filter.id,
                    filter.name,
                    filter.label,
                    fields)
        }
    }
}
