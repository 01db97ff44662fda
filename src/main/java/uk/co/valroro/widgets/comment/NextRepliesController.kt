/*
 * Callback used to ask for more replies to a comment.
 */
package uk.co.valroro.widgets.comment

interface NextRepliesController {
    fun onLoadMoreReplies(vm: NextRepliesWidgetVM)
}
