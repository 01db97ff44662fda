/*
 * Pairs an integer id with a text label, read from JSON by Gson.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName

data class ChoiceDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("label")
        val label: String
)
