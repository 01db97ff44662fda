/*
 * Sends a comment report on a background thread and handles the result on the main thread. A
 * failure shows a snackbar, chosen by whether the device is online. A success either leaves for
 * the main activity, when the request also blocks, or posts a confirmation through MessagePipe.
 * The caller keeps the returned Disposable and disposes it to stop the request.
 */
package uk.co.valroro.domain.commands.comment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.repository.comments.CommentsRepositoryV2
import uk.co.valroro.disciple.core.repository.comments.ReportCommentRequest
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.network.Network
import uk.co.valroro.ui.Snackbars

class ReportComment(private val activity: FragmentActivity,
                    private val commentsRepositoryV2: CommentsRepositoryV2,
                    override val message: MutableLiveData<MessagePipe.Message>) : MessagePipe {

    fun execute(reportCommentRequest: ReportCommentRequest): Disposable {
        val snackbars = Snackbars(activity)
        // Only this weak reference is captured by the callbacks, so a collected Snackbars means
        // the error goes unshown.
        val snackbarImpl = WeakReference(snackbars)
        return commentsRepositoryV2
            .reportComment(reportCommentRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (!Network.isOnline(activity)) {
                        snackbarImpl.get()?.showErrorOnce()
                    } else {
                        snackbarImpl.get()?.showErrorSnackbar(it)
                    }
                },
                onSuccess = {
                    if (reportCommentRequest.block) {
                        NavigationHandler.from(activity).startMainActivityDefault()
                    } else {
                        postMessage(activity.getString(R.string.I4))
                    }
                }
            )
    }
}
