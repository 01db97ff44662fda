/*
 * Extends the comment input API with queries and callbacks for a post's comments: deletion,
 * loading replies, pending state and whether commenting is allowed.
 */
package uk.co.valroro.domain.post

import uk.co.valroro.widgets.comment.CommentWidgetVM

interface CommentControllerInterface: AddCommentsCommunicationApi {
    fun getPostId(): Long
    fun onCommentDeleted(widget: CommentWidgetVM)
    fun loadReplies(widget: CommentWidgetVM)
    fun onCommentsChanged()
    fun setPendingState(guid: String?, isPending: Boolean)
    fun isCommentable(): Boolean
}
