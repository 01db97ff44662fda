/*
 * Groups one UrlIconDto per named network, each read from the JSON key of the same name; all seven
 * fields are non-nullable and have no defaults.
 */
package uk.co.valroro.disciple.core.service.config.dto

import com.google.gson.annotations.SerializedName

data class UrlIconsDto(
    @SerializedName("facebook") val facebook: UrlIconDto,
    @SerializedName("instagram") val instagram: UrlIconDto,
    @SerializedName("soundcloud") val soundcloud: UrlIconDto,
    @SerializedName("spotify") val spotify: UrlIconDto,
    @SerializedName("linkedin") val linkedin: UrlIconDto,
    @SerializedName("twitter") val twitter: UrlIconDto,
    @SerializedName("reddit") val reddit: UrlIconDto
)
