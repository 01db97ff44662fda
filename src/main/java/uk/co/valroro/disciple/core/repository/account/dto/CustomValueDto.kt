/*
 * Pairs a field id with a string value; urlType is nullable and, unlike the other properties, can
 * be reassigned.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName

data class CustomValueDto(
        @SerializedName("field_id")
        val fieldId: Int,
        @SerializedName("value")
        val value: String,
        @SerializedName("url_type")
        var urlType: String?
)
