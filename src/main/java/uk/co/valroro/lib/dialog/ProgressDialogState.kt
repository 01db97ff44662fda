/*
 * Holds a progress value and its message; the state counts as complete only when progress is
 * exactly 100.
 */
package uk.co.valroro.lib.dialog

data class ProgressDialogState(
    val progress: Int,
    val text: CharSequence
) {
    val isComplete
        get() = progress == 100
}
