/*
 * Pairs a canonical URL with a nested OgMetadataDto from "og_metadata", and both are null when
 * absent.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName

data class ExternalLinkDto(
        @SerializedName("canonical_url") val canonicalUrl: String? = null,
        @SerializedName("og_metadata") val ogMetadata: OgMetadataDto? = null
)
