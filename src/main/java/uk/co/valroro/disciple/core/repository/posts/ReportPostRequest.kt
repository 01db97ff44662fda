/*
 * Holds a report reason, the target post id and the block flag.
 */
package uk.co.valroro.disciple.core.repository.posts

data class ReportPostRequest(
        val reason: String,
        val postId: String,
        val block: Boolean
)
