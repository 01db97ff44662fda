/*
 * Wraps a single report object returned in a response.
 */
package uk.co.valroro.disciple.core.service.posts.dto

data class ReportResponseDto(
    val report: ReportDto,
)
