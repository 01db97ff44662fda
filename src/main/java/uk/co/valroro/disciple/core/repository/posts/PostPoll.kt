/*
 * Holds a poll with an optional end time, two result-visibility flags and its questions.
 */
package uk.co.valroro.disciple.core.repository.posts

import org.joda.time.DateTime

data class PostPoll(
        val id: Long,
        val endAt: DateTime?,
        val resultsHiddenUntilFinished: Boolean = false,
        val resultsHiddenUntilVoted: Boolean = false,
        val questions: List<PostQuestion>
)
