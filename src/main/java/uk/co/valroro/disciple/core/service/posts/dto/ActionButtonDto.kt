/*
 * Gson model of a post's action button, read from snake_case JSON keys.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so absent keys stay null.
 */
data class ActionButtonDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("secret") val secret: Boolean? = null,
    @SerializedName("product_name") val productName: String? = null
)
