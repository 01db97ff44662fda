/*
 * Wraps the list found under the custom_user_fields key, which defaults to empty when built in
 * Kotlin.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName

data class CustomUserFieldsDto(
        @SerializedName("custom_user_fields")
        val customUserFields: List<CustomFieldDto> = emptyList()
)
