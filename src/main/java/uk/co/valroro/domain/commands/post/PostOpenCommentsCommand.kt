/*
 * Forwards a request to open a post's comments to the supplied callback, passing the id as a Long.
 */
package uk.co.valroro.domain.commands.post

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe

class PostOpenCommentsCommand(
    private val onOpenComment: (postId: Long, switchFocusToKeyboard: Boolean) -> Unit,
    override val message: MutableLiveData<MessagePipe.Message>
) : MessagePipe {
    fun openComments(postId: String, showKeyboard: Boolean) {
        // toLong throws NumberFormatException for a non-numeric id, and the callback is then not
        // called.
        onOpenComment(postId.toLong(), showKeyboard)
    }
}
