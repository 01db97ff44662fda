/*
 * Converts comment data between the network DTOs and the app's models: incoming CommentDto trees
 * become Comment entities, ReportCommentDto becomes Report, and an outgoing CreateCommentRequest
 * becomes a DTO. Inbound mapping fills most missing fields with defaults but drops an item whose
 * key field, such as an id, is null. The nested converters return null for such items, and
 * convertComment discards them with mapNotNull. Images go through the injected ImageMapper, and
 * outgoing URLs are rewritten through OkHttp's HttpUrl parsing.
 */
package uk.co.valroro.disciple.core.repository.comments.converters

import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl
import uk.co.valroro.disciple.core.kernel.model.entity.ExternalLink
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.Hashtag
import uk.co.valroro.disciple.core.kernel.model.entity.Mention
import uk.co.valroro.disciple.core.kernel.model.entity.Report
import uk.co.valroro.disciple.core.kernel.model.entity.Video
import uk.co.valroro.disciple.core.kernel.model.entity.VideoVersion
import uk.co.valroro.disciple.core.kernel.model.entity.VideoVersions
import uk.co.valroro.disciple.core.kernel.model.value.MediaType
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.disciple.core.repository.comments.model.Comment
import uk.co.valroro.disciple.core.repository.comments.model.CreateCommentRequest
import uk.co.valroro.disciple.core.repository.comments.model.Sticker
import uk.co.valroro.disciple.core.service.comments.dto.CommentAuthorDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentExternalLinkDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentHashtagDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentMentionDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentVideoDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentVideoVersionDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentVideoVersionsDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentWallGifDto
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentRequestDto
import uk.co.valroro.disciple.core.service.comments.dto.ReportCommentDto
import uk.co.valroro.disciple.core.service.comments.dto.StickerDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.ui.Image

class CommentsConverter @Inject constructor(
    private val imageMapper: ImageMapper
) {

    /**
     * The `return null` inside the argument list leaves the whole function before Friend is built,
     * so an author without an id is dropped. A missing relationship falls back to the name
     * "no_relation", and missing flags become false.
     */
    private fun convertAuthor(dto: CommentAuthorDto): Friend? { return Friend(
        dto.id ?: return null,
        dto.displayName.orEmpty(),
        Relationship.getByName(dto.relationship ?: "no_relation"),
        dto.acceptsFriendsRequests ?: false,
        dto.verified ?: false,
        dto.avatar?.let(imageMapper::toImage)
    ) }

    /**
     * Never returns null: when ogMetadata is absent, every metadata field becomes an empty string,
     * while canonicalUrl is passed through unchanged.
     */
    private fun convertExternalLink(dto: CommentExternalLinkDto) = ExternalLink(
        dto.canonicalUrl,
        dto.ogMetadata?.url.orEmpty(),
        dto.ogMetadata?.type.orEmpty(),
        dto.ogMetadata?.imageUrl.orEmpty(),
        dto.ogMetadata?.title.orEmpty(),
        dto.ogMetadata?.siteName.orEmpty(),
        dto.ogMetadata?.description.orEmpty()
    )

    /**
     * A gif is kept only through its webp image, so a gif without one becomes null and
     * convertComment drops it.
     */
    private fun convertGifDto(dto: CommentWallGifDto): Image? = dto.webp?.let(imageMapper::toImage)

    /**
     * Null entries in indices are removed before building the IntArray, so [3, null, 9] becomes
     * [3, 9]. A hashtag without text is dropped.
     */
    private fun convertHashtag(dto: CommentHashtagDto): Hashtag? { return Hashtag(
        dto.text ?: return null,
        (dto.indices.orEmpty()).filterNotNull().toIntArray()
    ) }

    /**
     * Works like convertHashtag, but userId is the required field.
     */
    private fun convertMention(dto: CommentMentionDto): Mention? { return Mention(
        dto.userId ?: return null,
        (dto.indices.orEmpty()).filterNotNull().toIntArray()
    ) }

    /**
     * Only the id is required; either image format may be null.
     */
    private fun convertSticker(dto: StickerDto): Sticker? { return Sticker(
        dto.id ?: return null,
        dto.png?.let(imageMapper::toImage),
        dto.webp?.let(imageMapper::toImage)
    ) }

    /**
     * A video is kept only if it has an id and a complete set of versions. If any quality level is
     * missing, convertVideoVersions yields null, and so does this function.
     */
    private fun convertVideo(dto: CommentVideoDto): Video? = dto.run {
        val videoId = id ?: return null
        val videoVersions = versions?.let(::convertVideoVersions)
        videoVersions?.let {
            Video(
                videoId.toLong(),
                videoVersions,
                dto.thumbnailUrl
            )
        }
    }

    /**
     * Missing dimensions become 0 instead of dropping the version.
     */
    private fun convertVideoVersion(dto: CommentVideoVersionDto) = VideoVersion(
        dto.baseUrl,
        dto.thumbnailUrl,
        dto.width ?: 0,
        dto.height ?: 0

    )
    /**
     * All three qualities are required. The first null among low, medium and high returns null
     * before the later ones are converted.
     */
    private fun convertVideoVersions(dto: CommentVideoVersionsDto): VideoVersions? = dto.run {
        val low: VideoVersion = convertVideoVersion(lowQuality ?: return null)
        val medium: VideoVersion = convertVideoVersion(mediumQuality ?: return null)
        val high: VideoVersion = convertVideoVersion(highQuality ?: return null)
        VideoVersions(low, medium, high)
    }
    /**
     * Parses the string with toHttpUrl and prints it back in OkHttp's encoded form. toHttpUrl
     * throws IllegalArgumentException for a string that is not an http or https URL, so one bad
     * URL fails the whole request conversion.
     */
    private fun String.encodeUrl(): String = toHttpUrl().toString()

    fun convertComment(entry: CommentDto): Comment? =
        entry.run {
            // A missing author and an author without an id both discard the whole comment.
            val author = convertAuthor(author ?: return null) ?: return null
            // The arguments are positional, except edited, so their order must match Comment's
            // constructor. A null mediaType falls back to MediaType.AUDIO, and counts default to
            // 0.
            Comment(
                id ?: return null,
                sticker?.let(::convertSticker),
                repliesCount?: 0,
                author,
                content,
                publishedAt,
                liked ?: false,
                likesCount ?: 0,
                images.orEmpty().filterNotNull().map(imageMapper::toImage),
                videos.orEmpty().filterNotNull().mapNotNull(::convertVideo),
                gifs.orEmpty().filterNotNull().mapNotNull(::convertGifDto),
                mediaType?.let(MediaType.Companion::getByName) ?: MediaType.AUDIO,
                aspectRatio,
                mentions.orEmpty().filterNotNull().mapNotNull(::convertMention),
                hashtags.orEmpty().filterNotNull().mapNotNull(::convertHashtag),
                externalLinks.orEmpty().filterNotNull().map(::convertExternalLink),
                edited = edited?: false
            )
        }

    /**
     * Copies each field with named arguments and adds no defaults or null checks.
     */
    fun convertCommentReport(entry: ReportCommentDto): Report =
        entry.run {
            Report(
                id = id,
                authorId = authorId,
                reportableType = reportableType,
                reportableId = reportableId,
                reason = reason
            )
    }

    fun convertCreateCommentRequestDto(entry: CreateCommentRequest) =
        entry.run {
            // Image and video URLs and the optional external link go through encodeUrl; every
            // other field passes through unchanged.
            CreateCommentRequestDto(
                content = content,
                subscriberOnly = subscriberOnly,
                images = images.map { it.encodeUrl() },
                videos = videos.map { it.encodeUrl() },
                gif_ids = gif_ids,
                gif_provider = gif_provider,
                mediaType = mediaType,
                stickerId = stickerId,
                mentions = mentions,
                externalLinkUrl = externalLinkUrl?.encodeUrl()
            )
        }
}
