/*
 * A Gson-deserialised pair of an id and a label, each nullable.
 */
package uk.co.valroro.disciple.core.repository.friendaccount

import com.google.gson.annotations.SerializedName

data class ChoiceDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("label") val label: String? = null
)
