/*
 * Builds a MembersSearchParam from filter sources. It keeps only filters with an active field and
 * turns each field into a FieldParam. A filter whose fields all yield null is dropped.
 */
package uk.co.valroro.domain.members.filters

import uk.co.valroro.disciple.core.repository.members.model.entity.FieldParam
import uk.co.valroro.disciple.core.repository.members.model.entity.FilterParam
import uk.co.valroro.disciple.core.repository.members.model.entity.MembersSearchParam

class MembersSearchParamFactory {

    fun createSearchParam(filters: List<FilterSource>): MembersSearchParam {
        val activeFilters = filters
            .filter { it.hasActiveField() }
            .mapNotNull { filterSource ->
                val fields = filterSource.fields
                    .mapNotNull { fieldSource -> createFieldParam(fieldSource) }
                    .ifEmpty { null } ?: return@mapNotNull null
                FilterParam(filterSource.name, filterSource.id, fields)
            }

        return MembersSearchParam(activeFilters)
    }

    /**
     * A null value with selected options sends the option values. A Double is truncated, so 3.9
     * becomes 3. A NUMBER field is parsed from its string form, so "12" gives 12 and "abc" gives
     * null. Any other value passes unchanged.
     */
    fun createFieldParam(fieldSource: FieldSource): FieldParam? {
        val value = fieldSource.value
        return if (value == null) {
            if (fieldSource.selectedOptions.isNotEmpty()) {
                FieldParam(fieldSource.name, fieldSource.selectedOptions.map { it.value })
            } else {
                null
            }
        } else if (value is Double) {
            FieldParam(fieldSource.name, value.toLong())
        } else if (fieldSource.type == FieldType.NUMBER) {
            value.toString().toLongOrNull()?.let { longValue ->
                FieldParam(fieldSource.name, longValue)
            }
        } else {
            FieldParam(fieldSource.name, value)
        }
    }
}
