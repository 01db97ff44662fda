/*
 * Holds one comment as read from JSON. Each property is bound to a snake_case key through Gson's
 * @SerializedName. Every property is nullable and defaults to null, so Kotlin emits a no-arg
 * constructor and any key missing from the payload leaves its property null. Nested lists reuse
 * the sibling DTOs for media, mentions, hashtags and external links.
 */
package uk.co.valroro.disciple.core.service.comments.dto

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import uk.co.valroro.feature.image.data.ImageDto

/**
 * Only liked is a var, so it can be changed in place. Because it is a data class constructor
 * property, it still counts in equals and hashCode, so changing it alters the hash.
 */
data class CommentDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("sticker") val sticker: StickerDto? = null,
    @SerializedName("replies_count") val repliesCount: Int? = null,
    @SerializedName("author") val author: CommentAuthorDto? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("published_at") val publishedAt: DateTime? = null,
    @SerializedName("edited") val edited: Boolean? = null,
    @SerializedName("liked") var liked: Boolean? = null,
    @SerializedName("likes_count") val likesCount: Int? = null,
    @SerializedName("images") val images: List<ImageDto>? = null,
    @SerializedName("videos") val videos: List<CommentVideoDto>? = null,
    @SerializedName("gifs") val gifs: List<CommentWallGifDto>? = null,
    @SerializedName("media_type") val mediaType: String? = null,
    @SerializedName("aspect_ratio") val aspectRatio: Float? = null,
    @SerializedName("mentions") val mentions: List<CommentMentionDto>? = null,
    @SerializedName("hashtags") val hashtags: List<CommentHashtagDto>? = null,
    @SerializedName("external_links") val externalLinks: List<CommentExternalLinkDto>? = null,
    @SerializedName("reply_to_id") val replyToId: String? = null
)
