/*
 * Gson model of one option of a filter field, pairing a value with its label.
 */
package uk.co.valroro.disciple.core.repository.members.dto

import com.google.gson.annotations.SerializedName

data class FieldOption(

        @SerializedName("value")
        val value: String,

        @SerializedName("label")
        val label: String
)
