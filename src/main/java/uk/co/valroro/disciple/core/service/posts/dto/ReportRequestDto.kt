/*
 * Pairs a report reason with a post id held as a String. Both default to empty.
 */
package uk.co.valroro.disciple.core.service.posts.dto

data class ReportRequestDto(
    val reason: String = "",
    val postId: String = ""
)
