/*
 * Drives a poll widget's display state. setPoll builds one item view model per question and picks
 * a starting state; toggleResults, refresh and applyVoteResult then all go through applyStatus,
 * which asks resolveStatus for a status and publishes it through uiData together with the item
 * map. Taps from the item view models arrive in voted, which forwards them to the controller only
 * while selection is showing.
 */
package uk.co.valroro.widgets.poll

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.service.posts.dto.PollVoteResponseDto
import uk.co.valroro.widgets.poll.PollWidgetStatus.*
import uk.co.valroro.widgets.poll.model.PollModel
import uk.co.valroro.widgets.poll.model.QuestionModel

class PollWidgetVM(private val controller: PollWidgetController?) {

    val uiData = MutableLiveData<PollWidgetUiData>()

    /**
     * Set to true when a toggle starts from a closed or hidden-status state, or when an item is
     * tapped outside selection.
     */
    val hiddenEvent = MutableLiveData<Boolean>()

    /**
     * Keyed by question id; rebuilt by setPoll and handed to every uiData value.
     */
    private val itemViewModels = mutableMapOf<Long, PollItemWidgetVM>()

    private var currentPoll: PollModel? = null

    fun refresh() {
        applyStatus(false)
    }

    /**
     * Premium and ended polls are decided first, whatever the flag. Otherwise a true flag leads to
     * a result or hidden-status state and false mostly to selection; e.g. hiddenUntilFinished, not
     * ended, not voted, hiddenUntilVoted false and flag true give SHOW_POLL_HIDDEN_STATUS.
     */
    fun resolveStatus(poll: PollModel, resultsRequestedHidden: Boolean): PollWidgetStatus {
        val hiddenUntilFinished = poll.resultsHiddenUntilFinished
        val hiddenUntilVoted = poll.resultsHiddenUntilVoted

        return when {
            poll.isPremium -> SHOW_SELECTION
            poll.isEnded -> SHOW_POLL_CLOSED
            hiddenUntilFinished && !poll.isEnded && poll.hasVoted -> {
                if (resultsRequestedHidden) {
                    SHOW_POLL_HIDDEN_STATUS
                } else {
                    SHOW_SELECTION
                }
            }
            (hiddenUntilFinished && !poll.isEnded) && !poll.hasVoted -> {
                if (hiddenUntilVoted || !resultsRequestedHidden) {
                    SHOW_SELECTION
                } else {
                    SHOW_POLL_HIDDEN_STATUS
                }
            }
            hiddenUntilVoted && !poll.hasVoted -> SHOW_SELECTION
            // Reached only when nothing is hidden and the user has not voted, so the results view
            // offers a way back to selection.
            !hiddenUntilFinished && !hiddenUntilVoted && !poll.hasVoted && resultsRequestedHidden -> SHOW_RESULT_WITH_RETURN
            else ->
                if (resultsRequestedHidden) {
                    SHOW_RESULT
                } else {
                    SHOW_SELECTION
                }
        }
    }

    fun applyVoteResult(result: PollVoteResponseDto) {
        val poll = currentPoll ?: return
        // Counts of questions left out of the response stay as they were; every item is refreshed
        // because each percentage depends on the new total.
        poll.applyVotes(result.poll.questions ?: emptyList())

        poll.questionModels.forEach { question ->
            itemViewModels[question.id]?.setQuestion(question, poll.getVotePercent(question))
        }

        // Passing true moves to a results-side state once the vote is applied.
        applyStatus(true)
    }

    fun toggleResults() {
        if (isPremium) {
            controller?.showPremiumUpsell()
            return
        }

        val data = uiData.value ?: return
        // data is read before applyStatus, so the check below sees the state before toggling. From
        // a results state this asks for selection, from any other state it asks for results.
        applyStatus(!(data.state == SHOW_RESULT || data.state == SHOW_RESULT_WITH_RETURN))

        if (data.state == SHOW_POLL_CLOSED || data.state == SHOW_POLL_HIDDEN_STATUS) {
            hiddenEvent.value = true
        }
    }

    fun setPoll(poll: PollModel) {
        currentPoll = poll
        itemViewModels.clear()

        // A duplicate question id keeps only the last item view model.
        poll.questionModels.map { question ->
            question.id to PollItemWidgetVM(::voted) {
                controller?.showPremiumUpsell()
            }.apply { setQuestion(question, poll.getVotePercent(question)) }
        }.forEach { vm -> itemViewModels[vm.first] = vm.second }

        // Polls already voted on open on their results side, others on selection.
        applyStatus(poll.hasVoted)
    }

    fun showHiddenStatus() {
        uiData.value = PollWidgetUiData(
            SHOW_POLL_HIDDEN_STATUS,
            itemViewModels,
            currentPoll?.formatEndsAt()
        )
    }

    fun showClosed() {
        uiData.value = PollWidgetUiData(SHOW_POLL_CLOSED, itemViewModels)
        disableItems()
    }

    fun disableItems() {
        itemViewModels.values.forEach { it.enableResults() }
    }

    fun enableItems() {
        itemViewModels.values.forEach { it.disableResults() }
    }

    fun showResult() {
        uiData.value = PollWidgetUiData(SHOW_RESULT, itemViewModels)
        disableItems()
    }

    fun showResultWithReturn() {
        uiData.value = PollWidgetUiData(SHOW_RESULT_WITH_RETURN, itemViewModels)
        disableItems()
    }

    fun showSelection() {
        uiData.value = PollWidgetUiData(SHOW_SELECTION, itemViewModels)
        enableItems()
    }

    fun applyStatus(resultsRequestedHidden: Boolean) {
        currentPoll?.let { poll ->

            when (resolveStatus(poll, resultsRequestedHidden)) {
                SHOW_SELECTION -> showSelection()
                SHOW_RESULT -> showResult()
                SHOW_RESULT_WITH_RETURN -> showResultWithReturn()
                SHOW_POLL_HIDDEN_STATUS -> showHiddenStatus()
                SHOW_POLL_CLOSED -> showClosed()
            }
        }
    }

    private fun voted(question: QuestionModel) {
        if (currentPoll != null) {
            val data = uiData.value
            // Null ui data counts as not selecting.
            if (data?.isSelection == true) {
                controller?.voteOption(this, question.id)
            } else {
                hiddenEvent.value = true
            }
        }
    }

    /**
     * False when no poll is set.
     */
    val isPremium: Boolean
        get() {
            return currentPoll?.isPremium ?: false
        }
}
