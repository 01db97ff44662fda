/*
 * Lists the states the invite fragment's copy button can display.
 */
package uk.co.valroro.domain.invite

enum class InviteCopyButtonState {
    LOADING,
    RETRY,
    COPY
}
