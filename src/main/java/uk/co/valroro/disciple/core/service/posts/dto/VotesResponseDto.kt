/*
 * Wraps a list of votes in a plain class, so it has no data-class equals or copy.
 */
package uk.co.valroro.disciple.core.service.posts.dto

class VotesResponseDto(
    votes: List<VoteDto>,
        ) {
            val votes: List<VoteDto> = votes
        }
