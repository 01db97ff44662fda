/*
 * Converts comment-service DTOs into repository CommentV2 models and paged responses. Both public
 * response converters send each comment DTO through convertComment. It builds the author,
 * metadata, paragraph, media, links and sticker with the private mappers. Image-bearing parts go
 * through imageMapper, then findVersion with the application context picks a rendition of at least
 * a given width. Most null list entries are dropped, and missing flags and counts default to
 * false, 0 or empty strings instead of failing.
 */
package uk.co.valroro.disciple.core.repository.comments.converters

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.disciple.core.repository.comments.CommentAuthor
import uk.co.valroro.disciple.core.repository.comments.CommentMetadata
import uk.co.valroro.disciple.core.repository.comments.CommentV2
import uk.co.valroro.disciple.core.repository.comments.StickerData
import uk.co.valroro.disciple.core.repository.posts.Hashtag
import uk.co.valroro.disciple.core.repository.posts.Mention
import uk.co.valroro.disciple.core.repository.posts.PostExternalLink
import uk.co.valroro.disciple.core.repository.posts.PostMedia
import uk.co.valroro.disciple.core.repository.posts.PostMediaType
import uk.co.valroro.disciple.core.repository.posts.PostParagraph
import uk.co.valroro.disciple.core.service.comments.dto.CommentDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentExternalLinkDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentHashtagDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentMentionDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentRepliesResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentsResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.StickerDto
import uk.co.valroro.feature.image.data.ImageMapper

class CommentsV2Converter @Inject constructor(
        private val application: Application,
        private val imageMapper: ImageMapper
) {

    /**
     * Top-level comments are always marked as non-replies. Null entries are skipped, a null list
     * gives an empty page, and next is null when meta is absent.
     */
    fun convertCommentsResponse(entry: CommentsResponseDto) = entry.let {
        val comments = it.comments.orEmpty()
                .filterNotNull()
                .map { convertComment(it, false) }
        CommentsV2Response(
                comments = comments,
                next = it.meta?.next
        )
    }

    /**
     * Here replies and meta are non-null in the DTO, so every reply is converted with no
     * filtering.
     */
    fun convertCommentsResponse(entry: CommentRepliesResponseDto) = entry.let {
        // Replies are converted with isReply true, so reply status is set from this path.
        val replies = it.replies.map { convertComment(it, true) }
        CommentsV2Response(
                comments = replies,
                next = it.meta.next
        )
    }

    /**
     * Builds the media list in a fixed order: images, then GIFs, then videos, each group keeping
     * its DTO order. An image always yields an entry, while GIFs and videos without an id are
     * dropped.
     */
    private fun convertCommentMedia(dto: CommentDto): List<PostMedia> {
        val postMediaList = mutableListOf<PostMedia>()

        val imagesData = dto.images.orEmpty()
                .filterNotNull()
                .map {
                    val image = imageMapper.toImage(it)
                    // If no version is at least 700 wide, the image is kept with an empty url and
                    // a null width and height.
                    val desiredVersion = image.findVersion(application, 700f)

                    PostMedia(
                            id = image.id,
                            type = PostMediaType.IMAGE,
                            url = desiredVersion?.url.orEmpty(),
                            width = desiredVersion?.width,
                            height = desiredVersion?.height
                    )
                }
        postMediaList.addAll(imagesData)

        val gifsData = dto.gifs.orEmpty()
                .filterNotNull()
                .map {
                    // A GIF is shown only through its webp rendition; a GIF with no webp gets no
                    // image and no id, so the filter below removes it.
                    val image = it.webp?.let(imageMapper::toImage)
                    val desiredVersion = image?.findVersion(application, 700f)

                    val id = image?.id

                    return@map if (id != null) PostMedia(
                            id = id,
                            type = PostMediaType.GIF,
                            url = desiredVersion?.url.orEmpty(),
                            width = desiredVersion?.width,
                            height = desiredVersion?.height
                    ) else null
                }
                .filterNotNull()
        postMediaList.addAll(gifsData)

        val videosData = dto.videos.orEmpty()
                .filterNotNull()
                .map {
                    // Videos use the thumbnail url and thumbnail size, not the video itself.
                    return@map if (it.id != null) PostMedia(
                            id = it.id,
                            type = PostMediaType.VIDEO,
                            url = it.thumbnailUrl.orEmpty(),
                            width = it.thumbnailDimensions?.width,
                            height = it.thumbnailDimensions?.height
                    ) else null
                }
                .filterNotNull()
        postMediaList.addAll(videosData)

        return postMediaList
    }

    /**
     * Prefers png and falls back to webp, then picks a version at least 300 wide. The result is
     * null if dto is null, no version fits or the id is missing.
     */
    private fun convertSticker(dto: StickerDto?): StickerData? {
        val png = dto?.png ?: dto?.webp
        val url = png?.let(imageMapper::toImage)
                ?.findVersion(
                        context = application,
                        minimumWidth = 300F
                )?.url
        val id = dto?.id

        return if (url != null && id != null) StickerData(
                id = id,
                url = url
        ) else null
    }

    /**
     * Apart from url, the og fields default to empty strings, while canonicalUrl stays nullable.
     * Example: an og url of "" with a null canonicalUrl still gives a link, but its url is "".
     */
    private fun mapExternalLink(dto: CommentExternalLinkDto?): PostExternalLink? {
        // An empty metadata url falls back to the canonical url; a missing one yields no link
        val metadataUrl = (dto?.ogMetadata?.url?.isEmpty() == true).let {
            if (it) dto?.canonicalUrl.orEmpty()
            else dto?.ogMetadata?.url
        } ?: return null

        return PostExternalLink(
                canonicalUrl = dto?.canonicalUrl,
                url = metadataUrl,
                type = dto?.ogMetadata?.type.orEmpty(),
                imageUrl = dto?.ogMetadata?.imageUrl.orEmpty(),
                title = dto?.ogMetadata?.title.orEmpty(),
                siteName = dto?.ogMetadata?.siteName.orEmpty(),
                description = dto?.ogMetadata?.description.orEmpty()
        )
    }

    /**
     * A hashtag without text is dropped. Null index entries are removed rather than replaced, so
     * indices can come out shorter than sent.
     */
    private fun mapHashTag(dto: CommentHashtagDto): Hashtag? {
        return dto.text?.let {
            Hashtag(
                    text = it,
                    indices = dto.indices.orEmpty().filterNotNull().toIntArray()
            )
        }
    }

    /**
     * A null DTO or a missing userId drops the mention; indices are cleaned as in mapHashTag.
     */
    private fun mapMention(dto: CommentMentionDto?): Mention? {
        return dto?.userId?.let {
            Mention(
                    userId = it,
                    indices = dto.indices.orEmpty().filterNotNull().toIntArray()
            )
        }
    }

    /**
     * Returns the ids as Longs in input order, leaving out comments whose id is null.
     */
    fun buildLikesArray(comments: List<CommentDto>) = comments
            .map { it.id?.toLong() }
            .filterNotNull()
            .toList()

    @Suppress("ComplexMethod")
    fun convertComment(entry: CommentDto, isReply: Boolean) = entry.let {
        // The avatar uses the same 300-width choice as stickers and is null when the author, the
        // avatar or a fitting version is missing.
        val authorAvatarUrl = entry.author?.avatar?.let(imageMapper::toImage)
                ?.findVersion(
                        context = application,
                        minimumWidth = 300F
                )?.url

        val hashTags = it.hashtags.orEmpty()
                .filterNotNull()
                .map(this::mapHashTag)
                .filterNotNull()

        // A null mentions list stays null here and becomes empty only when the paragraph is built.
        val mentions = it.mentions?.map(this::mapMention)?.filterNotNull()
        val externalLinks = it.externalLinks?.map(this::mapExternalLink)?.filterNotNull().orEmpty()
        CommentV2(
                id = entry.id.toString(),
                replyToId = entry.replyToId,
                commentAuthor = CommentAuthor(
                        id = entry.author?.id.toString(),
                        displayName = entry.author?.displayName.orEmpty(),
                        verified = entry.author?.verified ?: false,
                        avatar = authorAvatarUrl
                ),
                commentMetadata = CommentMetadata(
                        edited = entry.edited ?: false,
                        isReply = isReply,
                        published_at = it.publishedAt,
                        liked = it.liked ?: false,
                        liked_count = it.likesCount ?: 0,
                        aspectRatio = entry.aspectRatio,
                        repliesCount = entry.repliesCount ?: 0
                ),
                paragraph = PostParagraph(
                        content = entry.content,
                        edited = entry.edited,
                        hashtag = hashTags,
                        mentions = mentions.orEmpty()
                ),
                media = convertCommentMedia(entry),
                links = externalLinks,
                stickerData = convertSticker(entry.sticker)
        )
    }
}
