/*
 * Carries a Comment plus mutable extras: an owner comment id (default -1), replies and an
 * attachment flag.
 */
package uk.co.valroro.disciple.core.repository.comments.model

data class CreateCommentResponse(
    val comment: Comment,
    var ownerCommentId: Long? = -1,
    var repliesResponse: CommentRepliesReponse? = null,
    var hasAttachment: Boolean? = false
    )
