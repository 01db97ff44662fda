/*
 * Models each comments-screen row as one sealed type with an id and a timestamp. Loader rows use
 * fixed ids, while post and comment rows take their entity's id. The timestamp is Long.MAX_VALUE
 * unless a subclass overrides it.
 */
package uk.co.valroro.disciple.core.repository.comments

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.repository.posts.WallPost

sealed class CommentsScreenElement(override val id: String) : WithEntityId {
    data class LoadPreviousElements(val elementsCount: Int) :
        CommentsScreenElement("PREV_LOADER") {

        /**
         * Fixed at 1, one above the post row's 0.
         */
        override val timestamp = 1L
    }

    data class LoadNextElements(val elementsCount: Int) :
        CommentsScreenElement("NEXT_LOADER")

    data class LoadNextReplies(
        val elementsCount: Int,
        val nextPage: String,
        val commentId: String
    ) : CommentsScreenElement("NEXT_REPLIES_LOADER")

    data class PostElement(val post: WallPost) : CommentsScreenElement(post.id) {
        override val timestamp = 0L

        val commentsCount get() = post.metadata.comments_count
        /**
         * Changes the wrapped post's metadata in place rather than copying this element, and a
         * negative by raises the count.
         */
        fun decrementCommentsCount(by: Int) {
            post.metadata.comments_count = commentsCount - by
        }
    }

    data class CommentElement(
        val comment: CommentV2,
        var prevPage: String? = null,
        var prevPageCount: Int = 0,
        var allRepliesLoaded: Boolean = false,
        var nextPageRepliesCount: Int = 0
    ) : CommentsScreenElement(comment.id) {

        /**
         * Recomputed on each read from the comment's published time.
         */
        override val timestamp get() = comment.publishedAtComparable.millis
    }

    open val timestamp = Long.MAX_VALUE
}
