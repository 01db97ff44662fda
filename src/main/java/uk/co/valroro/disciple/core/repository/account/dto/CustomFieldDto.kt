/*
 * Describes one custom field as read through Gson, with an id, titles, a value type string,
 * several boolean flags and a list of ChoiceDto entries.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName

data class CustomFieldDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("short_title")
        val shortTitle: String?,
        @SerializedName("value_type")
        val valueType: String,
        @SerializedName("mandatory")
        val mandatory: Boolean = false,
        @SerializedName("show_on_onboarding")
        val showOnOnboarding: Boolean = false,
        @SerializedName("public")
        val public: Boolean = true,
        @SerializedName("searchable")
        val searchable: Boolean,
        @SerializedName("choices")
        val choices: List<ChoiceDto> = emptyList()
)
