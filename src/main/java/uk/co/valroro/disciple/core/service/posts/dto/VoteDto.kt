/*
 * Records one vote by its own id and the id of its question, and both are required.
 */
package uk.co.valroro.disciple.core.service.posts.dto

data class VoteDto(
    val id: Long,
    val questionId: Long,
)
