/*
 * Turns a post DTO from the network into the WallPost model shown on the wall. Missing scalar
 * fields get fixed defaults, and nested entries that lack a required id or text are dropped.
 * convertRaw is the only public method that builds a WallPost: it hands the same DTO to private
 * mappers for metadata, text, author, button, links, media and poll, none of which share state, so
 * their call order does not matter. Required plans come from GetRequiredSubscription with the
 * caller's Paywall. Two more public helpers collect post ids and poll question ids from a batch of
 * DTOs.
 */
package uk.co.valroro.disciple.core.repository.posts.converters

import android.app.Application
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import javax.inject.Inject
import uk.co.valroro.disciple.core.repository.posts.Hashtag
import uk.co.valroro.disciple.core.repository.posts.Mention
import uk.co.valroro.disciple.core.repository.posts.PostActionButton
import uk.co.valroro.disciple.core.repository.posts.PostAuthor
import uk.co.valroro.disciple.core.repository.posts.PostExternalLink
import uk.co.valroro.disciple.core.repository.posts.PostImageLink
import uk.co.valroro.disciple.core.repository.posts.PostMedia
import uk.co.valroro.disciple.core.repository.posts.PostMediaType
import uk.co.valroro.disciple.core.repository.posts.PostMetadata
import uk.co.valroro.disciple.core.repository.posts.PostParagraph
import uk.co.valroro.disciple.core.repository.posts.PostPoll
import uk.co.valroro.disciple.core.repository.posts.PostQuestion
import uk.co.valroro.disciple.core.repository.posts.WallPost
import uk.co.valroro.disciple.core.service.posts.dto.PostAttachmentDto
import uk.co.valroro.disciple.core.service.posts.dto.PostDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.domain.Paywall

/**
 * Holds no state beyond its three injected collaborators, so one instance can convert any number
 * of posts in any order.
 */
class WallPostConverter @Inject constructor(
    private val application: Application,
    private val getRequiredSubscription: GetRequiredSubscription,
    private val imageMapper: ImageMapper
) {
    /**
     * Builds the media list in a fixed order: all images first, then GIFs, then videos. A post
     * with two images and one video yields IMAGE, IMAGE, VIDEO. Null lists count as empty.
     */
    private fun getImages(dto: PostDto) =
        dto.images.orEmpty().map { imageDto ->
            val image = imageMapper.toImage(imageDto)
            // An image is kept even when no version comes back; it then has an empty url and null
            // width and height.
            val version = image.versionFor(application, 1024f)
            PostMedia(
                id = image.id,
                type = PostMediaType.IMAGE,
                url = version?.url.orEmpty(),
                width = version?.width,
                height = version?.height
            )
        }
            .plus(
                dto.gifs.orEmpty().mapNotNull { gif ->
                    val image = gif.webp?.let { imageMapper.toImage(it) }
                    // A GIF with no webp image is dropped entirely, whereas a plain image is
                    // always kept.
                    if (image != null) {
                        val version = image.versionFor(application, 1024f)
                        PostMedia(
                            id = image.id,
                            type = PostMediaType.GIF,
                            url = version?.url.orEmpty(),
                            width = version?.width,
                            height = version?.height
                        )
                    } else {
                        null
                    }
                }
            )
            .plus(
                dto.videos.orEmpty().mapNotNull { video ->
                    if (video.id != null) {
                        // Video dimensions default to 0, not null as for images and GIFs, and the
                        // thumbnail url stands in as the media url.
                        PostMedia(
                            id = video.id.toString(),
                            type = PostMediaType.VIDEO,
                            url = video.thumbnailUrl.orEmpty(),
                            width = video.thumbnailDimensions?.width ?: 0,
                            height = video.thumbnailDimensions?.height ?: 0
                        )
                    } else {
                        null
                    }
                }
            )

    /**
     * The poll takes the post's id as its own id, so a poll on a post with a null id is discarded.
     * Questions missing an id or content are skipped, and null flags or counts default to false or
     * 0.
     */
    private fun getPoll(dto: PostDto) =
        dto.poll?.let { poll ->
            if (dto.id != null) {
                PostPoll(
                    id = dto.id,
                    endAt = poll.endsAt,
                    resultsHiddenUntilFinished = poll.resultsHiddenUntilFinished ?: false,
                    resultsHiddenUntilVoted = poll.resultsHiddenUntilVoted ?: false,
                    questions = poll.questions.orEmpty().mapNotNull { question ->
                        if (question.id != null && question.content != null) {
                            PostQuestion(
                                id = question.id,
                                content = question.content,
                                voted = question.voted ?: false,
                                votesCount = question.votesCount ?: 0
                            )
                        } else {
                            null
                        }
                    }
                )
            } else {
                null
            }
        }

    /**
     * Without an author id there is no author at all. The display name falls back to an empty
     * string, while verified is passed through unchanged.
     */
    private fun mapAuthor(dto: PostDto) =
        dto.author?.let { author ->
            if (author.id != null) {
                PostAuthor(
                    id = author.id.toString(),
                    displayName = author.displayName.orEmpty(),
                    verified = author.verified,
                    avatar = author.avatar?.let { imageMapper.toImage(it) }
                )
            } else {
                null
            }
        }

    /**
     * Returns at most one button and never null. It is empty when the DTO has no action button or
     * the button has no id.
     */
    private fun mapButtons(dto: PostDto) =
        dto.actionButton?.let { action ->
            if (action.id != null) {
                listOf(
                    PostActionButton(
                        id = action.id,
                        text = action.text,
                        url = action.url,
                        secret = action.secret ?: false,
                        productName = action.productName
                    )
                )
            } else {
                emptyList()
            }
        } ?: emptyList()

    private fun mapExternalLinks(dto: PostDto) =
        dto.externalLinks.orEmpty().map { link ->
            val og = link.ogMetadata
            // The url prefers the OpenGraph url, then the canonical url, then an empty string.
            // canonicalUrl itself stays nullable.
            PostExternalLink(
                canonicalUrl = link.canonicalUrl,
                url = og?.url ?: link.canonicalUrl.orEmpty(),
                type = og?.type.orEmpty(),
                imageUrl = og?.imageUrl.orEmpty(),
                title = og?.title.orEmpty(),
                siteName = og?.siteName.orEmpty(),
                description = og?.description.orEmpty()
            )
        }

    /**
     * likeable, commentable and shareable default to true when absent; the other flags default to
     * false and the counts to 0. draft is always false for posts converted here.
     */
    private fun mapMetadata(dto: PostDto) =
        PostMetadata(
            wall = dto.wall.orEmpty(),
            edited = dto.edited ?: false,
            exclusive = dto.exclusive ?: false,
            published_at = dto.publishedAt,
            public_url = dto.publicUrl.orEmpty(),
            sponsored = dto.sponsored ?: false,
            liked = dto.liked ?: false,
            likeable = dto.likeable ?: true,
            liked_count = dto.likesCount ?: 0,
            commentable = dto.commentable ?: true,
            comments_count = dto.commentsCount ?: 0,
            share_links_count = dto.shareLinksCount ?: 0,
            shareable = dto.shareable ?: true,
            draft = false,
            groupKey = dto.group?.key,
            groupName = dto.group?.name,
            pinned = dto.pinned ?: false
        )

    /**
     * Hashtags without text and mentions without a user id are dropped. Their index lists become
     * IntArrays, or stay null when absent.
     */
    private fun mapParagraph(dto: PostDto) =
        PostParagraph(
            content = dto.content,
            edited = dto.edited,
            hashtag = dto.hashtags.orEmpty().mapNotNull { tag ->
                if (tag.text != null) {
                    Hashtag(
                        text = tag.text,
                        indices = tag.indices?.toIntArray()
                    )
                } else {
                    null
                }
            },
            mentions = dto.mentions.orEmpty().mapNotNull { to ->
                if (to.userId != null) {
                    Mention(
                        userId = to.userId,
                        indices = to.indices?.toIntArray()
                    )
                } else {
                    null
                }
            }
        )

    /**
     * Keeps the posts' input order and skips any post whose id is null.
     */
    fun buildLikesArray(posts: List<PostDto>) =
        posts.mapNotNull { it.id }

    /**
     * Flattens question ids across every post's poll in order. A post with no poll, or a question
     * with no id, contributes nothing.
     */
    fun buildQuestionsArray(posts: List<PostDto>) =
        posts.flatMap { post ->
            post.poll?.questions.orEmpty().mapNotNull { it.id }
        }

    /**
     * Each WallPost field is filled from this one DTO. The Paywall is used only to resolve the
     * required plans.
     */
    fun convertRaw(post: PostDto, paywall: Paywall) =
        WallPost(
            id = post.id.toString(),
            metadata = mapMetadata(post),
            paragraph = mapParagraph(post),
            author = mapAuthor(post),
            buttons = mapButtons(post),
            links = mapExternalLinks(post),
            imageLink = PostImageLink(
                url = post.links?.image?.url,
                shareable = post.links?.image?.shareable ?: false
            ),
            media = getImages(post),
            poll = getPoll(post),
            isLoading = post.isLoading(),
            requiredPlans = getRequiredSubscription.resolveRequiredPlans(paywall, post),
            scheduledAt = post.scheduledAt?.let {
                // Accepts ISO date-times carrying an offset or zone, then moves them to the
                // device's default zone while keeping the same instant.
                try {
                    ZonedDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME)
                        .withZoneSameInstant(ZoneId.systemDefault())
                } catch (ex: DateTimeParseException) {
                    // An unparseable date leaves the post unscheduled
                    null
                }
            },
            groupName = post.group?.name,
            attachments = post.files.orEmpty().mapNotNull { PostAttachmentDto.map(it) }
        )
}
