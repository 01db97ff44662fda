/*
 * Callback receiving a comment's VM, popup menu items and an id.
 */
package uk.co.valroro.widgets.comment

interface CommentPopupMenuController {
    fun onPopupMenu(vm: CommentWidgetVM, items: List<PopupMenuItem>, id: Int)
}
