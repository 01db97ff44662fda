/*
 * Holds a poll and its options, derives voted and ended flags from those options, computes each
 * option's share of the vote, and merges vote counts from a server response into the existing
 * option objects in place.
 */
package uk.co.valroro.widgets.poll.model

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import uk.co.valroro.disciple.core.service.posts.dto.QuestionDto
import kotlin.math.absoluteValue

private val formatter = DateTimeFormat.shortDateTime()

data class PollModel(
    val id: Long,
    val endsAt: DateTime?,
    val resultsHiddenUntilFinished: Boolean,
    val resultsHiddenUntilVoted: Boolean,
    val isPremium: Boolean,
    val questionModels: List<QuestionModel>
) {

    val hasVoted: Boolean
        get() = questionModels.any { it.voted }

    // A null end time means the poll never counts as ended.
    val isEnded: Boolean
        get() = endsAt?.isBeforeNow ?: false

    fun findQuestion(questionId: Long): QuestionModel? {
        return questionModels.find { it.id == questionId }
    }

    // Returns a fraction from 0 to 1 built from absolute counts; e.g. counts 3, -1 and 4 give 3/8
    // = 0.375 for the first. An option not in this poll, or a zero total, gives 0.
    fun getVotePercent(option: QuestionModel): Float {
        val question = findQuestion(option.id)

        var percent = 0f

        if (question != null) {
            val poolVotes = question.votesCount.absoluteValue
            val allVotes = questionModels.sumBy { it.votesCount.absoluteValue }.toDouble()
            percent = (if (allVotes != 0.0) {
                (poolVotes / allVotes).toFloat()
            } else {
                0f
            })
        }
        return percent
    }

    fun formatEndsAt(): String {
        return formatter.print(endsAt)
    }

    // Unknown ids are ignored; null counts become 0 and null flags false.
    fun applyVotes(questions: List<QuestionDto>) {
        questions.forEach { questionDto ->
            questionModels.find { questionModel ->
                questionModel.id == questionDto.id
            }?.apply {
                votesCount = questionDto.votesCount ?: 0
                voted = questionDto.voted ?: false
            }
        }
    }
}
