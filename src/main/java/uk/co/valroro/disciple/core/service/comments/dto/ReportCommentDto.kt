/*
 * Describes one report: numbers default to 0, and strings to empty.
 */
package uk.co.valroro.disciple.core.service.comments.dto

data class ReportCommentDto(
    val id: Int = 0,
    val authorId: Int = 0,
    val reportableType: String="",
    val reportableId: Int = 0,
    val reason:String=""
)
