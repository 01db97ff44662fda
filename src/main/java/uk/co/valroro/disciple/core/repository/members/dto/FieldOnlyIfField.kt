/*
 * Gson model of one only_if_field entry of a FilterField: a field name and a value of any JSON
 * type.
 */
package uk.co.valroro.disciple.core.repository.members.dto

import com.google.gson.annotations.SerializedName

data class FieldOnlyIfField(

        @SerializedName("name")
        val name: String,

        @SerializedName("value")
        val value: Any?
)
