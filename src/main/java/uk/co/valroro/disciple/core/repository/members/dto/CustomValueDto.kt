/*
 * Gson model of one custom field value, holding a field id, its value and a URL type, all
 * nullable.
 */
package uk.co.valroro.disciple.core.repository.members.dto

import com.google.gson.annotations.SerializedName

data class CustomValueDto(
        @SerializedName("field_id")
        val fieldId: Int? = null,
        @SerializedName("value")
        val value: String? = null,
        @SerializedName("url_type")
        val urlType: String? = null
)
