/*
 * Report that links an author to a reportable item by type and id, with a reason.
 */
package uk.co.valroro.disciple.core.service.posts.dto

data class ReportDto(
    val id: Int = 0,
    val authorId: Int = 0,
    val reportableType: String = "",
    val reportableId: Int = 0,
    val reason: String = ""
)
