/*
 * Carries a report reason and the comment id, held as a string.
 */
package uk.co.valroro.disciple.core.service.comments.dto

data class ReportCommentRequestDto(
    val reason: String = "",
    val commentId: String = ""
)
