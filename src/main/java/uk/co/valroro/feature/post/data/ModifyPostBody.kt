/*
 * Request body shared by post creation and post editing, serialised by Gson under the snake_case
 * keys given in SerializedName. Mapper turns CreatePostOptions or UpdatePostOptions into this
 * body. Creation fills every field, while an update sets only wall, content, subscriberOnly,
 * exclusive, mentions and scheduledAt and leaves the rest null. Both paths use formatUtc for the
 * schedule time.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import uk.co.valroro.feature.post.domain.CreatePostOptions
import uk.co.valroro.feature.post.domain.UpdatePostOptions
import uk.co.valroro.feature.post.domain.effectiveSharingDisabled

data class ModifyPostBody(
    @SerializedName("wall") val wall: String? = null,
    @SerializedName("content") val content: CharSequence? = null,
    @SerializedName("external_link_url") val externalUrl: String? = null,
    @SerializedName("subscriber_only") val subscriberOnly: Boolean? = null,
    @SerializedName("exclusive") val exclusive: Boolean? = null,
    @SerializedName("gif_ids") val gifIds: List<String>? = null,
    @SerializedName("gif_provider") val gifProvider: String? = null,
    @SerializedName("images") val images: List<String>? = null,
    @SerializedName("videos") val videos: List<String>? = null,
    @SerializedName("attachments") val attachments: List<Attachment>? = null,
    @SerializedName("livestream_id") val liveStreamId: String? = null,
    @SerializedName("mentions") val mentions: List<Long>? = null,
    @SerializedName("scheduled_at") val scheduledAt: String? = null
) {

    data class Attachment(
        @SerializedName("file_url") val url: String,
        @SerializedName("filename") val fileName: String
    )

    class Mapper {

        fun map(options: CreatePostOptions): ModifyPostBody =
            ModifyPostBody(
                wall = options.groupKey,
                content = options.content,
                externalUrl = options.externalUrl,
                subscriberOnly = options.subscriberOnly,
                exclusive = options.effectiveSharingDisabled(),
                gifIds = options.gifIds,
                gifProvider = if (options.gifIds.isNullOrEmpty().not()) "giphy" else null,
                images = options.images,
                videos = options.videos,
                attachments = options.attachments.orEmpty().map { Attachment(url = it.url, fileName = it.fileName) },
                liveStreamId = options.liveStreamId,
                mentions = options.mentions.map { it.toLong() },
                scheduledAt = formatUtc(options.scheduledAt)
            )

        fun mapUpdate(options: UpdatePostOptions): ModifyPostBody =
            ModifyPostBody(
                wall = options.groupKey,
                content = options.content,
                subscriberOnly = options.subscriberOnly,
                exclusive = options.effectiveSharingDisabled(),
                mentions = options.mentions.map { it.toLong() },
                scheduledAt = formatUtc(options.scheduledAt)
            )

        /**
         * Moves the instant to UTC and prints it with its offset, so a time of 14:30 at +01:00
         * becomes T13:30:00Z. A null time gives null, which leaves scheduled_at unset.
         */
        fun formatUtc(time: ZonedDateTime?): String? {
            return time?.withZoneSameInstant(ZoneId.of("UTC"))
                ?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }
    }
}
