/*
 * Request body for creating a comment, written by Gson under the snake_case keys that each
 * SerializedName gives.
 */
package uk.co.valroro.disciple.core.service.comments.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a caller sets only what it needs: the media lists start empty, and
 * the other optional values start as null.
 */
data class CreateCommentRequestDto(
    @SerializedName("content") val content: String? = null,
    @SerializedName("subscriber_only") val subscriberOnly: Boolean = false,
    @SerializedName("images") val images: List<String> = emptyList(),
    @SerializedName("videos") val videos: List<String> = emptyList(),
    @SerializedName("gif_ids") val gif_ids: List<String> = emptyList(),
    @SerializedName("gif_provider") val gif_provider: String? = null,
    @SerializedName("media_type") val mediaType: String? = null,
    @SerializedName("sticker_id") val stickerId: String? = null,
    @SerializedName("mentions") val mentions: List<Long>? = null,
    @SerializedName("external_link_url") val externalLinkUrl: String? = null,
)
