/*
 * Receives load-more requests from a PreviousCommentsWidgetVM whose loading flag was just set.
 */
package uk.co.valroro.widgets.comment

interface PreviousCommentsController {
    fun onLoadMoreRequested(vm: PreviousCommentsWidgetVM)
}
