/*
 * Models one comment with its author, metadata, text paragraph, media, links, optional sticker and
 * optional parent id; badges can still be reassigned after construction.
 */
package uk.co.valroro.disciple.core.repository.comments

import org.joda.time.DateTime

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.Badge
import uk.co.valroro.disciple.core.repository.posts.PostExternalLink
import uk.co.valroro.disciple.core.repository.posts.PostMedia
import uk.co.valroro.disciple.core.repository.posts.PostParagraph

data class CommentV2(
    override val id: String,
    val replyToId: String?,
    val commentAuthor: CommentAuthor,
    val commentMetadata: CommentMetadata,
    val paragraph: PostParagraph,
    val media: List<PostMedia> = listOf(),
    val links: List<PostExternalLink> = listOf(),
    val stickerData: StickerData?,
    var badges: List<Badge> = listOf()
) : WithEntityId {

    /**
     * When published_at is null this returns the current time, built anew on each read, so such a
     * comment sorts as newest.
     */
    val publishedAtComparable: DateTime
        get() = commentMetadata.published_at ?: DateTime()
}
