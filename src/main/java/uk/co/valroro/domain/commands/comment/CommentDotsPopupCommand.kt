/*
 * Builds the three-dot menu for one comment and hands it to the dot menu view model. Which items
 * appear depends on whether the signed-in user wrote the comment. The wording of the edit and
 * delete items depends on whether the comment is a reply. Nothing is returned, and the menu
 * reaches the UI only through updateMenu.
 */
package uk.co.valroro.domain.commands.comment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.widgets.comment.CommentData
import uk.co.valroro.widgets.dotmenu.DotMenuItem
import uk.co.valroro.widgets.dotmenu.DotMenuWidgetVM
import uk.co.valroro.widgets.dotmenu.PostMenuItemType

class CommentDotsPopupCommand(private val application: Application,
                              private val accountRepository: AccountRepository,
                              private val dotMenuWidgetVM: DotMenuWidgetVM,
                              override val message: MutableLiveData<MessagePipe.Message>) : MessagePipe {

    fun showMenu(comment: CommentData) {
        val user = accountRepository.latestUserInstance()
        // The ids are compared as strings. With no signed-in user the left side is null, so the
        // comment counts as someone else's and gets the report item.
        val isMine = user?.id == comment.authorId.toString()
        val items = mutableListOf<DotMenuItem>()
        if (!isMine) {
            items.add(DotMenuItem(PostMenuItemType.REPORT_COMMENT, true, true,
                application.getString(R.string.F4)))
        } else {
            // A null replyToId marks a top-level comment, and replies get their own edit and
            // delete labels.
            val editText = if (comment.replyToId == null) {
                application.getString(R.string.h0)
            } else {
                application.getString(R.string.i0)
            }
            val deleteText = if (comment.replyToId == null) {
                application.getString(R.string.T)
            } else {
                application.getString(R.string.V)
            }
            items.add(DotMenuItem(PostMenuItemType.EDIT_COMMENT, true, true,
                editText))
            items.add(DotMenuItem(PostMenuItemType.DELETE_COMMENT, true, true,
                deleteText))
        }
        // This is added in both branches, so it is always last: two items for other people's
        // comments and three for the user's own.
        items.add(DotMenuItem(PostMenuItemType.BLOCK_POST_NOTIFICATIONS, false, false,
            application.getString(R.string.Q0)))
        dotMenuWidgetVM.updateMenu(false, items)
    }
}
