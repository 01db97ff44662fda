/*
 * Gson form of a custom value; each field is nullable, so a missing JSON key reads as null.
 */
package uk.co.valroro.feature.session.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.kernel.model.value.UrlType

data class CustomValueMapping(
    @SerializedName("g")
    val fieldId: Int?,

    @SerializedName("h")
    val value: String?,

    @SerializedName("i")
    val urlType: UrlType?
)
