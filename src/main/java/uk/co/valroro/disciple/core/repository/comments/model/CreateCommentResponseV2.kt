/*
 * Carries a CommentV2 plus mutable extras: an owner comment id (default -1), an attachment flag
 * (default false) and optional CommentsV2Response replies.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import uk.co.valroro.disciple.core.repository.comments.CommentV2
import uk.co.valroro.disciple.core.repository.comments.converters.CommentsV2Response

data class CreateCommentResponseV2(
    val comment: CommentV2,
    var ownerCommentId: Long? = -1,
    var hasAttachment: Boolean? = false,
    var repliesV2Response: CommentsV2Response? = null
)
