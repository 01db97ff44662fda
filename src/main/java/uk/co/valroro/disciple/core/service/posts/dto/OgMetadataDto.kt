/*
 * Carries Open Graph link metadata, mapping the prefixed og: JSON keys onto plain property names;
 * any field may be absent and left null.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName

data class OgMetadataDto(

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
