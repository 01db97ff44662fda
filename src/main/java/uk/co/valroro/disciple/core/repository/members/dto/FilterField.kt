/*
 * Gson model of one search filter field. It holds a name, an optional label, type and value of any
 * JSON type, an optional flag, and nullable lists of FieldOption choices and FieldOnlyIfField
 * entries.
 */
package uk.co.valroro.disciple.core.repository.members.dto

import com.google.gson.annotations.SerializedName

data class FilterField(

        @SerializedName("name")
        val name: String,

        @SerializedName("label")
        val label: String?,

        @SerializedName("value")
        val value: Any?,

        @SerializedName("only_if_field")
        val onlyIfField: List<FieldOnlyIfField>?,

        @SerializedName("optional")
        val optional: Boolean,

        @SerializedName("type")
        val type: String?,

        @SerializedName("options")
        val options: List<FieldOption>?

)
