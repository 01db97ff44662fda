/*
 * Turns post DTOs from the service layer into repository Post entities, replacing missing counts
 * with zero, missing flags with false and missing lists with empty ones. convertPost is the main
 * entry point: it hands nested parts to the private converters, group data to GroupConverter and
 * image DTOs to ImageMapper. It calls itself for a highlighted comment, passing the same paywall.
 * A nested item that lacks its key field is dropped by mapNotNull in list fields, or becomes null
 * in single fields such as the action button and poll. Reports and share links go through their
 * own public methods, which copy fields one for one, and the class keeps no state beyond its
 * injected collaborators.
 */
package uk.co.valroro.disciple.core.repository.posts.converters

import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.model.entity.ActionButton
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
import uk.co.valroro.disciple.core.repository.groups.GroupConverter
import uk.co.valroro.disciple.core.repository.posts.model.entity.ImageLink
import uk.co.valroro.disciple.core.repository.posts.model.entity.Poll
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post
import uk.co.valroro.disciple.core.repository.posts.model.entity.Question
import uk.co.valroro.disciple.core.repository.posts.model.entity.ShareLink
import uk.co.valroro.disciple.core.service.posts.dto.ActionButtonDto
import uk.co.valroro.disciple.core.service.posts.dto.AuthorDto
import uk.co.valroro.disciple.core.service.posts.dto.ExternalLinkDto
import uk.co.valroro.disciple.core.service.posts.dto.HashtagDto
import uk.co.valroro.disciple.core.service.posts.dto.LinksDto
import uk.co.valroro.disciple.core.service.posts.dto.MentionDto
import uk.co.valroro.disciple.core.service.posts.dto.PollDto
import uk.co.valroro.disciple.core.service.posts.dto.PostDto
import uk.co.valroro.disciple.core.service.posts.dto.QuestionDto
import uk.co.valroro.disciple.core.service.posts.dto.ReportDto
import uk.co.valroro.disciple.core.service.posts.dto.ShareLinkDto
import uk.co.valroro.disciple.core.service.posts.dto.VideoDto
import uk.co.valroro.disciple.core.service.posts.dto.VideoVersionDto
import uk.co.valroro.disciple.core.service.posts.dto.VideoVersionsDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.domain.Paywall

class PostsConverter @Inject constructor(
    private val getRequiredSubscription: GetRequiredSubscription,
    private val groupConverter: GroupConverter,
    private val imageMapper: ImageMapper
) {

    /**
     * Gives null when the DTO or its id is null, so a button with no id is discarded; secret
     * defaults to false.
     */
    private fun convertActionButton(dto: ActionButtonDto?): ActionButton? {
        return dto?.id?.let { id ->
            ActionButton(
                id = id,
                text = dto.text,
                url = dto.url,
                secret = dto.secret ?: false,
                productName = dto.productName
            )
        }
    }

    /**
     * The numeric id is turned into a string, a missing relationship is looked up under
     * "no_relation", and the avatar is mapped only when present.
     */
    private fun convertAuthor(dto: AuthorDto) = Friend(
        id = dto.id.toString(),
        displayName = dto.displayName ?: "",
        relationship = Relationship.getByName(dto.relationship ?: "no_relation"),
        acceptsFriendsRequests = dto.acceptsFriendsRequests,
        verified = dto.verified,
        avatar = dto.avatar?.let { imageMapper.toImage(it) }
    )

    /**
     * Each Open Graph field falls back to an empty string whether ogMetadata itself or only that
     * field is null; canonicalUrl is passed through unchanged.
     */
    private fun convertExternalLink(dto: ExternalLinkDto) = ExternalLink(
        canonicalUrl = dto.canonicalUrl,
        url = dto.ogMetadata?.url ?: "",
        type = dto.ogMetadata?.type ?: "",
        imageUrl = dto.ogMetadata?.imageUrl ?: "",
        title = dto.ogMetadata?.title ?: "",
        siteName = dto.ogMetadata?.siteName ?: "",
        description = dto.ogMetadata?.description ?: ""
    )

    /**
     * A hashtag with no text gives null, which the mapNotNull in convertPost drops; indices stay
     * null when absent.
     */
    private fun convertHashtag(dto: HashtagDto): Hashtag? {
        return dto.text?.let {
            Hashtag(it, dto.indices?.toIntArray())
        }
    }

    /**
     * An ImageLink is still built when links exists but image is null, giving a null url and
     * shareable false; only a null links gives null.
     */
    private fun convertImageLink(dto: LinksDto?) = dto?.let { ImageLink(url = it.image?.url, shareable = it.image?.shareable ?: false) }

    /**
     * The mention is keyed by userId, and one without a userId gives null and is filtered out by
     * the caller.
     */
    private fun convertMention(dto: MentionDto): Mention? {
        return dto.userId?.let {
            Mention(it, dto.indices?.toIntArray())
        }
    }

    /**
     * A poll needs an id; a null question list becomes empty, and questions missing an id or
     * content are skipped.
     */
    private fun convertPoll(dto: PollDto?): Poll? {
        return dto?.id?.let {
            Poll(
                id = it,
                endsAt = dto.endsAt,
                resultsHiddenUntilFinished = dto.resultsHiddenUntilFinished ?: false,
                resultsHiddenUntilVoted = dto.resultsHiddenUntilVoted ?: false,
                questions = dto.questions?.mapNotNull { convertQuestion(it) } ?: emptyList()
            )
        }
    }

    /**
     * Both id and content are required, so a question with an id but null content gives null;
     * voted defaults to false and votesCount to 0.
     */
    private fun convertQuestion(dto: QuestionDto) = dto.id?.let { id ->
        dto.content?.let { content ->
            Question(
                id = id,
                content = content,
                voted = dto.voted ?: false,
                votesCount = dto.votesCount ?: 0
            )
        }
    }

    /**
     * A video needs both an id and a versions object, otherwise it gives null and convertPost
     * drops it.
     */
    private fun convertVideo(dto: VideoDto): Video? {
        return dto.id?.let { id ->
            dto.versions?.let { versions ->
                Video(
                    id = id,
                    versions = convertVideoVersions(versions),
                    thumbnailUrl = dto.thumbnailUrl
                )
            }
        }
    }

    /**
     * Missing dimensions become 0, so callers cannot tell an unknown size from a zero one.
     */
    private fun convertVideoVersion(dto: VideoVersionDto) = VideoVersion(
        baseUrl = dto.baseUrl,
        thumbnailUrl = dto.thumbnailUrl,
        width = dto.width ?: 0,
        height = dto.height ?: 0
    )

    /**
     * Each quality level is converted on its own, so a DTO with only highQuality gives null
     * lowQuality and mediumQuality.
     */
    private fun convertVideoVersions(dto: VideoVersionsDto) = VideoVersions(
        lowQuality = dto.lowQuality?.let { convertVideoVersion(it) },
        mediumQuality = dto.mediumQuality?.let { convertVideoVersion(it) },
        highQuality = dto.highQuality?.let { convertVideoVersion(it) }
    )

    /**
     * Builds the full Post, and paywallRequired is true only when resolveRequiredPlans returns a
     * non-empty result for this paywall and DTO.
     */
    fun convertPost(dto: PostDto, paywall: Paywall): Post {
        val paywallRequired = getRequiredSubscription.resolveRequiredPlans(paywall, dto).isNotEmpty()
        // A null mediaType defaults to AUDIO. The commentable, likeable and shareable fields are
        // true only for an explicit true, so null counts as false. For gifs only the webp image is
        // used, and gifs without one are dropped. The highlighted comment is converted
        // recursively, so it gets its own paywall check.
        val post = Post(
            id = dto.id.toString(),
            likesCount = dto.likesCount ?: 0,
            commentsCount = dto.commentsCount ?: 0,
            shareLinksCount = dto.shareLinksCount ?: 0,
            liked = dto.liked ?: false,
            sponsored = dto.sponsored ?: false,
            exclusive = dto.exclusive ?: false,
            publicUrl = dto.publicUrl,
            wall = dto.wall,
            edited = dto.edited ?: false,
            group = groupConverter.convertGroup(dto.group),
            actionButton = convertActionButton(dto.actionButton),
            highlightedComment = dto.highlightedComment?.let { convertPost(it, paywall) },
            imageLink = convertImageLink(dto.links),
            poll = convertPoll(dto.poll),
            author = dto.author?.let { convertAuthor(it) },
            content = dto.content,
            publishedAt = dto.publishedAt,
            images = dto.images.orEmpty().map { imageMapper.toImage(it) },
            videos = dto.videos.orEmpty().mapNotNull { convertVideo(it) },
            gifs = dto.gifs.orEmpty().mapNotNull { dtogif -> dtogif.webp?.let { imageMapper.toImage(it) } },
            mediaType = dto.mediaType?.let { MediaType.getByName(it) } ?: MediaType.AUDIO,
            aspectRatio = dto.aspectRatio,
            mentions = dto.mentions.orEmpty().mapNotNull { convertMention(it) },
            hashtags = dto.hashtags.orEmpty().mapNotNull { convertHashtag(it) },
            externalLinks = dto.externalLinks?.map { convertExternalLink(it) } ?: emptyList(),
            commentable = dto.commentable == true,
            likeable = dto.likeable == true,
            shareable = dto.shareable == true,
            paywallRequired = paywallRequired
        )
        return post
    }

    /**
     * Copies every report field directly, with no defaults or filtering.
     */
    fun convertReport(entry: ReportDto) = Report(
        id = entry.id,
        authorId = entry.authorId,
        reportableType = entry.reportableType,
        reportableId = entry.reportableId,
        reason = entry.reason
    )

    /**
     * Copies url, postId and code directly into the ShareLink.
     */
    fun convertShareLink(entry: ShareLinkDto) = ShareLink(
        url = entry.url,
        postId = entry.postId,
        code = entry.code
    )
}
