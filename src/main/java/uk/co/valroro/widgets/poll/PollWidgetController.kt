/*
 * Callbacks for poll actions: showing the premium upsell and voting for one question.
 */
package uk.co.valroro.widgets.poll

interface PollWidgetController {
    fun showPremiumUpsell()
    fun voteOption(vm: PollWidgetVM, questionId: Long)
}
