/*
 * One poll option whose vote flag and count change in place.
 */
package uk.co.valroro.widgets.poll.model

data class QuestionModel(
    val id: Long,
    val question: String,
    var voted: Boolean,
    var votesCount: Int,
    val isPremium: Boolean
)
