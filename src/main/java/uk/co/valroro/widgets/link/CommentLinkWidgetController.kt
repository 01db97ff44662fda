/*
 * Callback that a CommentLinkWidgetVM invokes from refresh, passing itself.
 */
package uk.co.valroro.widgets.link

interface CommentLinkWidgetController {
    fun onCommentLinkChanged(vm: CommentLinkWidgetVM): Unit
}
