/*
 * Comment page whose next cursor, if null or empty, ends paging.
 */
package uk.co.valroro.disciple.core.repository.comments.model

data class CommentsResponse(
        val comments: List<Comment> = emptyList(),
        val next: String?
) {
    fun hasNext(): Boolean = !next.isNullOrEmpty()
}
