/*
 * Turns the field definitions and one user's values into the two lists the widget shows, and
 * forwards its clicks to a Controller. buildWidgetData pairs each field with its value by field id
 * and drops fields that have no value or are not public. A value whose url type has a configured
 * icon becomes a social icon; every other kept value becomes a text field. Both lists are
 * published together as one pair on liveData.
 */
package uk.co.valroro.widgets.account

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.CustomUserField
import uk.co.valroro.disciple.core.kernel.model.entity.CustomValue
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.UrlType
import uk.co.valroro.disciple.core.kernel.model.value.ValueType
import uk.co.valroro.disciple.core.service.config.dto.UrlIconsDto

class CustomFieldsWidgetVM(
    private val controller: Controller, override val id: String = "CUSTOM_USER_FIELDS_WIDGET"
) : WithEntityId {
    val liveData = MutableLiveData<Pair<List<WidgetCustomField>, List<WidgetSocialIcon>>>()

    fun buildWidgetData(
        allFields: List<CustomUserField>,
        userValues: List<CustomValue>,
        urlIcons: UrlIconsDto?
    ) {
        // associateBy keeps the last value when several share a fieldId.
        val valuesMap = userValues.associateBy { it.fieldId }
        val fieldsValues = allFields.map { field -> field to valuesMap[field.id] }
        val fields = mutableListOf<WidgetCustomField>()
        val socialIcons = mutableListOf<WidgetSocialIcon>()
        fieldsValues.forEach { (field, value) ->
            if (value != null && field.public) {
                // A null or empty result, from no urlIcons, an unlisted url type or a missing
                // entry, sends the value to the text list instead.
                val linkType = resolveSocialUrl(value, urlIcons)

                if (linkType.isNullOrEmpty()) {
                    fields.add(
                        WidgetCustomField(
                            value.value,
                            field.shortTitle ?: field.title,
                            value.getPrettyString(field.valueType),
                            field.valueType == ValueType.URL,
                            field.searchable
                        )
                    )
                } else {
                    socialIcons.add(WidgetSocialIcon(linkType, value.value))
                }
            }
        }
        // Both lists are replaced in one assignment; setting value this way must happen on the
        // main thread.
        liveData.value = fields to socialIcons
    }

    /**
     * Returns the second element of the configured pair for the seven listed types and null for
     * any other.
     */
    private fun resolveSocialUrl(value: CustomValue, urlIcons: UrlIconsDto?): String? {
        return when (value.urlType) {
            UrlType.FACEBOOK -> urlIcons?.facebook?.second
            UrlType.INSTAGRAM -> urlIcons?.instagram?.second
            UrlType.LINKEDIN -> urlIcons?.linkedin?.second
            UrlType.SOUNDCLOUD -> urlIcons?.soundcloud?.second
            UrlType.REDDIT -> urlIcons?.reddit?.second
            UrlType.SPOTIFY -> urlIcons?.spotify?.second
            UrlType.TWITTER -> urlIcons?.twitter?.second
            else -> null
        }
    }

    /**
     * Passes this so a controller that serves several widgets can tell which one the call came
     * from.
     */
    fun saveField(name: String, value: String) = controller.saveField(this, name, value)

    fun openSocialLink(value: String) = controller.openSocialLink(this, value)

    interface Controller {
        fun saveField(vm: CustomFieldsWidgetVM, name: String, value: String)
        fun openSocialLink(vm: CustomFieldsWidgetVM, value: String)
    }
}
