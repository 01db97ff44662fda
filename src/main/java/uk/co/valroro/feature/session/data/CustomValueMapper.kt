/*
 * Converts between the Gson-serialized CustomValueMapping, whose fields are all nullable, and the
 * CustomValue entity, in both directions.
 */
package uk.co.valroro.feature.session.data

import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.model.entity.CustomValue
import uk.co.valroro.disciple.core.kernel.model.value.UrlType

@Reusable
class CustomValueMapper @Inject constructor() {

    /**
     * Returns null as soon as fieldId, value or urlType is missing, so a partly filled mapping
     * never produces a CustomValue.
     */
    fun toCustomValue(customValueMapping: CustomValueMapping): CustomValue? {
        val fieldId = customValueMapping.fieldId ?: return null
        val value = customValueMapping.value ?: return null
        val urlType = customValueMapping.urlType ?: return null

        return CustomValue(
            fieldId = fieldId,
            value = value,
            urlType = urlType
        )
    }

    /**
     * Copies all three fields straight across with no defaults or checks.
     */
    fun toCustomValueMapping(customValue: CustomValue): CustomValueMapping =
        CustomValueMapping(
            fieldId = customValue.fieldId,
            value = customValue.value,
            urlType = customValue.urlType
        )
}
