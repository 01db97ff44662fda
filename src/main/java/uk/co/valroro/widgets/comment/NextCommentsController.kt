/*
 * Callback a load-more comments row uses to ask for more comments.
 */
package uk.co.valroro.widgets.comment

interface NextCommentsController {
    fun onLoadMoreComments(vm: NextCommentsWidgetVM)
}
