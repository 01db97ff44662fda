/*
 * Maps one external link from comment JSON to a canonical URL and a metadata object, both null
 * when absent.
 */
package uk.co.valroro.disciple.core.service.comments.dto

import com.google.gson.annotations.SerializedName

class CommentExternalLinkDto(
    @SerializedName("canonical_url") val canonicalUrl: String? = null,
    @SerializedName("og_metadata") val ogMetadata: CommentOgMetadataDto? = null
)
