/*
 * Builds a CommentHighlight for one fixed comment at a supplied time, from the comment's id as a
 * string, its replyToId and a new empty comments list on each call.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import org.joda.time.DateTime
import uk.co.valroro.disciple.core.repository.comments.CommentHighlight
import uk.co.valroro.disciple.core.service.comments.dto.CommentDto

internal class SpecificCommentHighlightFactory(private val comment: CommentDto) : (DateTime) -> CommentHighlight {
    override fun invoke(dateTime: DateTime): CommentHighlight =
            CommentHighlight(comment.id.toString(), comment.replyToId, dateTime, mutableListOf())
}
