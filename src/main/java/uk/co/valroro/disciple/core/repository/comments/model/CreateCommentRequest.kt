/*
 * Request body for a new or edited comment, with text, media, gif, sticker and mention fields;
 * only externalLinkUrl has an explicit JSON name.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import com.google.gson.annotations.SerializedName

data class CreateCommentRequest(
        val content: String? = null,
        val subscriberOnly: Boolean = false,
        var images: List<String> = ArrayList(),
        var videos: List<String> = ArrayList(),
        var gif_ids: List<String> = ArrayList(),
        var gif_provider: String? = null,
        var mediaType: String? = null,
        var stickerId: String? = null,
        var mentions: List<Long>? = null,
        @SerializedName("external_link_url")
        var externalLinkUrl: String? = null
) {
    /**
     * GIFs and stickers don't count here.
     */
    fun hasLazyMedia() = images.isNotEmpty() || videos.isNotEmpty()
}
