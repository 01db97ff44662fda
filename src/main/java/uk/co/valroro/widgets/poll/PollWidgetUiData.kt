/*
 * Everything PollWidget renders: the poll state, per-question view models keyed by question id,
 * and an optional end date.
 */
package uk.co.valroro.widgets.poll

data class PollWidgetUiData(
    val state: PollWidgetStatus,
    val questions: Map<Long, PollItemWidgetVM>,
    val endDate: String? = null
) {
    val isSelection: Boolean
        get() = state == PollWidgetStatus.SHOW_SELECTION
}
