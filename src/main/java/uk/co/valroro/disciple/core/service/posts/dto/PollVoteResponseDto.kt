/*
 * Wraps the poll returned after voting in one non-null property.
 */
package uk.co.valroro.disciple.core.service.posts.dto

data class PollVoteResponseDto(val poll: PollDto)
