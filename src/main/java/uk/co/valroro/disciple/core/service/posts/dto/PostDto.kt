/*
 * Holds one wall post as read from JSON through the Gson field names, and reports whether its
 * media is still being processed. Every field is nullable with a null default, so a key missing
 * from the payload stays null. The post exposes its plan restrictions through SubscriptionScope,
 * and a highlighted comment is itself a PostDto. Three computed flags each check only the first
 * image, video or gif, and isLoading combines them.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import uk.co.valroro.disciple.core.service.groups.dto.GroupDto
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.paywall.data.SubscriptionScope

/**
 * The JSON key "attachments" fills files. liked and mediaType are var, so they can change after
 * parsing while the other fields stay fixed.
 */
data class PostDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("likes_count") val likesCount: Int? = null,
    @SerializedName("comments_count") val commentsCount: Int? = null,
    @SerializedName("share_links_count") val shareLinksCount: Int? = null,
    @SerializedName("liked") var liked: Boolean? = null,
    @SerializedName("sponsored") val sponsored: Boolean? = null,
    @SerializedName("exclusive") val exclusive: Boolean? = null,
    @SerializedName("public_url") val publicUrl: String? = null,
    @SerializedName("wall") val wall: String? = null,
    @SerializedName("edited") val edited: Boolean? = null,
    @SerializedName("group") val group: GroupDto? = null,
    @SerializedName("action_button") val actionButton: ActionButtonDto? = null,
    @SerializedName("highlighted_comment") val highlightedComment: PostDto? = null,
    @SerializedName("links") val links: LinksDto? = null,
    @SerializedName("poll") val poll: PollDto? = null,
    @SerializedName("author") val author: AuthorDto? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("published_at") val publishedAt: DateTime? = null,
    @SerializedName("scheduled_at") val scheduledAt: String? = null,
    @SerializedName("images") val images: List<ImageDto>? = null,
    @SerializedName("videos") val videos: List<VideoDto>? = null,
    @SerializedName("gifs") val gifs: List<WallGifDto>? = null,
    @SerializedName("media_type") var mediaType: String? = null,
    @SerializedName("aspect_ratio") val aspectRatio: Float? = null,
    @SerializedName("mentions") val mentions: List<MentionDto>? = null,
    @SerializedName("hashtags") val hashtags: List<HashtagDto>? = null,
    @SerializedName("external_links") val externalLinks: List<ExternalLinkDto>? = null,
    @SerializedName("commentable") val commentable: Boolean? = null,
    @SerializedName("likeable") val likeable: Boolean? = null,
    @SerializedName("shareable") val shareable: Boolean? = null,
    @SerializedName("commenting_enabled") val commentingEnabled: Boolean? = null,
    @SerializedName("pinned") val pinned: Boolean? = null,
    @SerializedName("attachments") val files: List<PostAttachmentDto>? = null,
    @SerializedName("subscription_plan_restrictions") override val subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null
) : SubscriptionScope {

    // Media is still loading while its first item has no processed versions yet.
    val imagesLoading: Boolean
        get() = (images.orEmpty()).let {
            // A null or empty list gives false, so a post without images never counts as loading.
            // Only the first image is checked: if the first has versions and the second has none,
            // the result is false.
            if (it.isEmpty()) false else it.first().versions.isNullOrEmpty()
        }

    val videosLoading: Boolean
        get() = (videos.orEmpty()).let {
            // The first video counts as loading when its versions are null or its lowQuality entry
            // is null. Other qualities are not checked.
            if (it.isEmpty()) false else it.first().versions?.lowQuality == null
        }

    val gifsLoading: Boolean
        get() = (gifs.orEmpty()).let {
            // The first gif counts as loading when webp is null, or when its versions are null or
            // empty.
            if (it.isEmpty()) false else it.first().webp?.versions.isNullOrEmpty()
        }

    // Returns true if any of the three media kinds is loading. A post with no images, videos or
    // gifs gives false.
    fun isLoading() = imagesLoading || videosLoading || gifsLoading
}
