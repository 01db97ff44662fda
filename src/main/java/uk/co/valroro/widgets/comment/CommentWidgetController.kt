/*
 * Gathers every callback a comment widget can raise, adding its own to the popup-menu and
 * paragraph callbacks it inherits. Most methods receive the CommentWidgetVM so the implementer can
 * tell which comment fired.
 */
package uk.co.valroro.widgets.comment

import androidx.fragment.app.Fragment
import uk.co.valroro.widgets.dotmenu.DotMenuItem
import uk.co.valroro.widgets.dotmenu.DotMenuWidgetVM
import uk.co.valroro.widgets.link.CommentLinkWidgetVM
import uk.co.valroro.widgets.paragraph.ParagraphController

interface CommentWidgetController : CommentPopupMenuController, ParagraphController {
    fun onLikeChanged(vm: CommentWidgetVM, like: Boolean)
    fun onReplyClicked(vm: CommentWidgetVM)
    fun onLinkClicked(vm: CommentWidgetVM, it: CommentLinkWidgetVM)
    /**
     * Receives only the author id, a Long like CommentData.authorId, not the comment's VM.
     */
    fun onAuthorClicked(authorId: Long)
    fun onContentClicked(vm: CommentWidgetVM)
    fun onMenuOpened(vm: CommentWidgetVM, menu: DotMenuWidgetVM)
    /**
     * Gets the full image list plus a position index into it.
     */
    fun onImageSelected(vm: CommentWidgetVM, allImages: List<Any>, position: Int)
    fun onMoreClicked(vm: CommentWidgetVM)
    fun onRepliesClicked(vm: CommentWidgetVM, liked: Boolean)
    /**
     * The fragment is passed so the handler has a host for the selected action; blocked and anchor are
     * forwarded unchanged.
     */
    fun onDotMenuItemSelected(
        fragment: Fragment,
        vm: CommentWidgetVM,
        menu: DotMenuWidgetVM,
        item: DotMenuItem,
        blocked: Boolean?,
        anchor: IntArray
    )

}
