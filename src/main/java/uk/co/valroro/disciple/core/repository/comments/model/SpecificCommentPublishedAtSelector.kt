/*
 * Picks the publishedAt time of the comment inside a single-comment response; the result may be
 * null.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import org.joda.time.DateTime
import uk.co.valroro.disciple.core.service.comments.dto.CommentResponseDto

internal object SpecificCommentPublishedAtSelector : (CommentResponseDto) -> DateTime? {
    override fun invoke(dto: CommentResponseDto): DateTime? = dto.comment.publishedAt
}
