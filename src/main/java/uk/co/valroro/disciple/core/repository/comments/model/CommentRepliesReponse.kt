/*
 * One page of replies; hasNext is true only for a non-empty next.
 */
package uk.co.valroro.disciple.core.repository.comments.model

class CommentRepliesReponse(
        val replies: List<Comment> = emptyList(),
        val next: String?) {

    fun hasNext(): Boolean {
        return !next.isNullOrEmpty()
    }
}
