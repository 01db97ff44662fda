/*
 * Declares two calls: one starts editing an existing comment, and the other sets the input up for
 * a reply.
 */
package uk.co.valroro.domain.post

interface AddCommentsCommunicationApi {
    fun postComment(postId: String?, commentId: String, text: CharSequence?, mentions: List<*>)
    fun configureInput(postId: String?, threadId: Long, parentId: Long, author: String)
}
