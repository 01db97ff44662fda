/*
 * Five display states of a whole poll, which PollWidget maps to switcher and animator pages.
 */
package uk.co.valroro.widgets.poll

enum class PollWidgetStatus {
    SHOW_SELECTION,

    SHOW_RESULT,

    SHOW_RESULT_WITH_RETURN,

    SHOW_POLL_HIDDEN_STATUS,

    SHOW_POLL_CLOSED;
}
