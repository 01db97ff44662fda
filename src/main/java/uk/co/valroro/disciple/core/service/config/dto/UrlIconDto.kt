/*
 * Holds three icon URLs read from the keys original, 2x and 3x.
 */
package uk.co.valroro.disciple.core.service.config.dto

import com.google.gson.annotations.SerializedName

data class UrlIconDto(
    @SerializedName("original") val original: String,
    @SerializedName("2x") val second: String,
    @SerializedName("3x") val third: String
)
