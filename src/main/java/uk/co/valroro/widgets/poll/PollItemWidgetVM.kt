/*
 * Holds one option's question, vote share and results flag, and publishes a new PollItemViewData
 * after each change. Taps from the widget are forwarded to the two callbacks given at
 * construction.
 */
package uk.co.valroro.widgets.poll

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.widgets.poll.model.QuestionModel

/**
 * As a data class, equality and hashCode use only the two callbacks, not the question or the state
 * fields below.
 */
data class PollItemWidgetVM(
    private val voted: (QuestionModel) -> Unit,
    private val showPaywall: () -> Unit
) {

    val uiState: MutableLiveData<PollItemViewData> = MutableLiveData()
    private var question: QuestionModel? = null
    private var percent: Float = 0f
    private var showResults: Boolean = false

    fun setQuestion(questionModel: QuestionModel, percent: Float) {
        this.question = questionModel
        this.percent = percent
        publishState()
    }

    fun enableResults() {
        showResults = true
        publishState()
    }

    fun disableResults() {
        showResults = false
        publishState()
    }

    fun vote() {
        question?.let(voted)
    }

    fun voteFromText() {
        question?.let(voted)
    }

    fun triggerPaywall() {
        showPaywall()
    }

    /**
     * Nothing is published until setQuestion has run, so an earlier enableResults only stores the
     * flag.
     */
    private fun publishState() {
        question?.let {
            uiState.value = PollItemViewData(it.question, it.voted, percent, showResults, it.isPremium)
        }
    }
}
