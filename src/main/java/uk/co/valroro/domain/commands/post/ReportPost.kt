/*
 * Shows a report dialog for a post and, once the user picks a reason, sends the report on an IO
 * thread and handles the result on the main thread. On success, a report that also blocks the user
 * restarts the main activity, and any other report posts a confirmation through the MessagePipe.
 * On failure, the snackbar shown depends on whether the device is online.
 */
package uk.co.valroro.domain.commands.post

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.dialog.DialogHelper
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe.Message
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2
import uk.co.valroro.disciple.core.repository.posts.ReportPostRequest
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.network.Network
import uk.co.valroro.ui.Snackbars

class ReportPost(
    private val activity: FragmentActivity,
    private val postsRepository: PostsRepositoryV2,
    override val message: MutableLiveData<Message>) : MessagePipe {

    fun execute(postId: String): Disposable {
        val snackbars = Snackbars(activity)

        // Returned empty and synchronously; the request subscription is added only when the dialog
        // callback runs, so disposing this handle cancels a report still in flight.
        val disposable = CompositeDisposable()

        DialogHelper.showReportDialog(
                activity,
                activity.getString(R.string.K4),
                activity.getString(R.string.J4),
                activity.getString(R.string.i4)) { reason, shouldBlockUser ->

            val request = ReportPostRequest(reason, postId, shouldBlockUser)
            // Observing on the main thread is required because both result branches navigate or
            // touch views.
            val single = postsRepository.reportPost(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            disposable.add(
                    single.subscribeBy(
                            onSuccess = {
                                if (shouldBlockUser) {
                                    // Restarting the main activity replaces the confirmation
                                    // message when the author is blocked.
                                    NavigationHandler.from(activity).startMainActivity()
                                } else {
                                    postMessage(activity.getString(R.string.I4))
                                }
                            },
                            onError = { throwable ->
                                if (!Network.isOnline(activity)) {
                                    // Offline failures get the one-time error, and other failures
                                    // get a snackbar built from the throwable.
                                    snackbars.showErrorOnce()
                                } else {
                                    snackbars.showErrorSnackbar(throwable)
                                }
                            }))
        }
        return disposable
    }
}
