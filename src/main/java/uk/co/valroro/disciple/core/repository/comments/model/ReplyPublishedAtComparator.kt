/*
 * Orders two comments by publishedAtComparable with a negative, zero or positive result, so a sort
 * using it puts smaller values first.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import uk.co.valroro.disciple.core.repository.comments.CommentV2

internal object ReplyPublishedAtComparator : (CommentV2, CommentV2) -> Int {
    override fun invoke(first: CommentV2, second: CommentV2): Int =
            first.publishedAtComparable.compareTo(second.publishedAtComparable)
}
