/*
 * Wraps one ReportCommentDto under report, which cannot be null.
 */
package uk.co.valroro.disciple.core.service.comments.dto

data class ReportCommentResponseDto(
    val report: ReportCommentDto
)
