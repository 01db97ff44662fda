/*
 * Holds Open Graph link-preview metadata that Gson fills from keys such as og:title. Any key
 * missing from the JSON leaves its field null.
 */
package uk.co.valroro.disciple.core.service.comments.dto

import com.google.gson.annotations.SerializedName

class CommentOgMetadataDto (
    @SerializedName("og:url")
    val url: String? = null,

    @SerializedName("og:type")
    val type: String? = null,

    @SerializedName("og:image")
    val imageUrl: String? = null,

    @SerializedName("og:title")
    val title: String? = null,

    @SerializedName("og:site_name")
    val siteName: String? = null,

    @SerializedName("og:description")
    val description: String? = null
)
