/*
 * Models one rendered comment as an immutable data class and offers a mutable builder for changing
 * a few fields. toBuilder copies every property into a CommentDataBuilder, whose updateLikes and
 * withRepliesState mutate it and return the same builder for chaining, and build produces a fresh
 * CommentData while the original instance is left untouched. For example,
 * comment.toBuilder().updateLikes(5, true, false).build() gives a copy whose likeCount is 5, liked
 * is true and likeProgressVisible is false, with every other field equal.
 */
package uk.co.valroro.widgets.comment

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.image.GlideImageDisplayer2

data class CommentData(
    override val id: String,
    val replyToId: String?,
    val depth: Int,
    val placeHolderId: GlideImageDisplayer2.PLACEHOLDER_TYPE,

    val avatar: String?,
    val verified: Boolean,
    val authorId: Long,
    val author: String,

    val description: String,
    val dateText: String,

    val likeCount: Int,
    val liked: Boolean,
    val likeProgressVisible: Boolean,

    val viewRepliesState: CommentRepliesState,
    val prevPageCount: Int,

    val likeable: Boolean,
    val commentable: Boolean,
    val badgesEnabled: Boolean,
    val badges: List<CommentBadge>
) : WithEntityId {

    /**
     * The badges list is passed by reference, so the original and the builder share the same list
     * object.
     */
    fun toBuilder(): Companion.CommentDataBuilder {
        return Companion.CommentDataBuilder(
            id = id,
            replyToId = replyToId,
            depth = depth,
            placeHolderId = placeHolderId,
            avatar = avatar,
            verified = verified,
            authorId = authorId,
            author = author,
            description = description,
            dateText = dateText,
            likeCount = likeCount,
            liked = liked,
            likeProgressVisible = likeProgressVisible,
            viewRepliesState = viewRepliesState,
            prevPageCount = prevPageCount,
            likeable = likeable,
            commentable = commentable,
            badgesEnabled = badgesEnabled,
            badges = badges
        )
    }

    companion object {
        /**
         * Nested in the companion object, so it is reachable as
         * CommentData.Companion.CommentDataBuilder. badgesEnabled and badges are val, so they keep
         * the values given to the constructor or toBuilder.
         */
        class CommentDataBuilder(
            var id: String,
            var replyToId: String?,
            var depth: Int,
            var placeHolderId: GlideImageDisplayer2.PLACEHOLDER_TYPE,
            var avatar: String?,
            var verified: Boolean,
            var authorId: Long,
            var author: String,
            var description: String,
            var dateText: String,
            var likeCount: Int,
            var liked: Boolean,
            var likeProgressVisible: Boolean,
            var viewRepliesState: CommentRepliesState,
            var prevPageCount: Int,
            var likeable: Boolean,
            var commentable: Boolean,
            val badgesEnabled: Boolean,
            val badges: List<CommentBadge>
        ) {
            /**
             * Each call creates a new instance, so one builder can produce several independent
             * CommentData values.
             */
            fun build(): CommentData {
                return CommentData(
                    id = id,
                    replyToId = replyToId,
                    depth = depth,
                    placeHolderId = placeHolderId,
                    avatar = avatar,
                    verified = verified,
                    authorId = authorId,
                    author = author,
                    description = description,
                    dateText = dateText,
                    likeCount = likeCount,
                    liked = liked,
                    likeProgressVisible = likeProgressVisible,
                    viewRepliesState = viewRepliesState,
                    prevPageCount = prevPageCount,
                    likeable = likeable,
                    commentable = commentable,
                    badgesEnabled = badgesEnabled,
                    badges = badges
                )
            }

            /**
             * Sets all three like fields together, so a caller must pass the current values of any
             * it does not mean to change.
             */
            fun updateLikes(likeCount: Int, liked: Boolean, likeProgressVisible: Boolean): CommentDataBuilder {
                this.likeCount = likeCount
                this.liked = liked
                this.likeProgressVisible = likeProgressVisible

                return this
            }

            /**
             * Only the replies state changes; prevPageCount is left as it was.
             */
            fun withRepliesState(commentRepliesState: CommentRepliesState): CommentDataBuilder {
                this.viewRepliesState = commentRepliesState

                return this
            }
        }
    }
}
