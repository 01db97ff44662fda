/*
 * Deletes one comment on a background thread and reports the outcome on the main thread. On
 * success it posts a message through MessagePipe and then calls the caller's callback; on failure
 * it shows a snackbar. The returned Disposable belongs to the caller, who disposes it to stop the
 * request.
 */
package uk.co.valroro.domain.commands.comment

import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.repository.comments.CommentsRepositoryV2
import uk.co.valroro.network.Network
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.view.findFragmentActivity

class DeleteComment(private val context: Context,
                    private val commentsRepositoryV2: CommentsRepositoryV2,
                    override val message: MutableLiveData<MessagePipe.Message>) : MessagePipe {

    fun execute(commentId: String, success: () -> Unit): Disposable {
        // This is null when the context is not inside a FragmentActivity, and then errors show
        // nothing.
        val snackbars = context.findFragmentActivity()?.let { Snackbars(it) }
        // The callbacks reach the snackbars only through this weak reference, so if it has been
        // collected they skip the display.
        val snackbarImpl = WeakReference(snackbars)
        return commentsRepositoryV2
            .deleteComment(commentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (!Network.isOnline(context)) {
                        snackbarImpl.get()?.showErrorOnce()
                    } else {
                        snackbarImpl.get()?.showErrorSnackbar(it)
                    }
                },
                onComplete = {
                    postMessage(context.getString(R.string.U))
                    success()
                }
            )
    }
}
