/*
 * Models a poll of questions with an optional end time and two flags for hiding results.
 */
package uk.co.valroro.disciple.core.repository.posts.model.entity

import org.joda.time.DateTime

data class Poll(
    val id: Long,
    val endsAt: DateTime?,
    val resultsHiddenUntilFinished: Boolean = false,
    val resultsHiddenUntilVoted: Boolean = false,
    val questions: List<Question>
) {
    fun hasVoted() = questions.any { it.voted }
    /**
     * With no endsAt the poll never counts as finished.
     */
    fun isFinished() = endsAt?.isBeforeNow ?: false
    fun question(id: Long) = questions.find { it.id == id }
}
