/*
 * Drives the invite screen: it fetches a referral invite link from the account repository and lets
 * the user copy it to the clipboard or share it as formatted text. A button-state LiveData ties
 * the flow together. fetchUrl sets it to LOADING, then to COPY on success, or to RETRY on failure
 * or when offline. Both click handlers branch on that state. Results reach the view through the
 * model and button-state LiveData, the message pipe and the share subject.
 */
package uk.co.valroro.domain.invite

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.network.Network

class InviteFragmentVM(
    private val context: Application,
    private val accountRepository: AccountRepository,
    private val analyticsClient: AnalyticsClient,
    private val network: Network
) : ViewModel(), MessagePipe, RequestTrash {

    /**
     * Holds the link request subscription; clearTrash() empties it so a pending request cannot update
     * state later.
     */
    override var trash = CompositeDisposable()
    /**
     * isOffline writes NoInternet here with setValue, so that path must run on the main thread.
     */
    override val message: MutableLiveData<MessagePipe.Message> = MutableLiveData()

    private val modelData = MutableLiveData<InviteModel>()

    /**
     * Emits the formatted share text; a PublishSubject drops anything emitted while nothing is
     * subscribed.
     */
    private val shareSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * COPY means the link is usable, RETRY that the last fetch failed or was skipped offline, and
     * LOADING that a request is in flight.
     */
    private val buttonState = MutableLiveData<InviteCopyButtonState>()

    init {
        modelData.value = InviteModel().withLocalizedTitle(context)
        buttonState.value = InviteCopyButtonState.COPY
    }

    /**
     * clear() disposes pending subscriptions but leaves the container reusable, so later fetchUrl
     * calls can still add to it.
     */
    override fun clearTrash() {
        trash.clear()
    }

    fun getModelData(): MutableLiveData<InviteModel> {
        return modelData
    }

    private fun getCurrentModel(): InviteModel {
        // The empty fallback applies only if modelData was never set, which init prevents.
        return modelData.value ?: InviteModel()
    }

    fun getShareSubject(): PublishSubject<String> {
        return shareSubject
    }

    fun getButtonState(): MutableLiveData<InviteCopyButtonState> {
        return buttonState
    }

    fun shareClicked() {
        // Only act once a link is loaded; a failed load is retried, a pending one reports an error
        val state = buttonState.value ?: InviteCopyButtonState.COPY
        when (state) {
            InviteCopyButtonState.COPY -> {
                val model = getCurrentModel()
                // R.string.p5 is filled with two arguments: the R.string.b text and the current
                // link.
                val text = context.getString(R.string.p5, context.getString(R.string.b), model.link)
                shareSubject.onNext(text)
                analyticsClient.send(InviteLinkShare())
            }
            InviteCopyButtonState.RETRY -> fetchUrl()
            else -> onError(BasicError(1, context.getString(R.string.I1)))
        }
    }

    fun retry() {
        fetchUrl()
    }

    fun copyButton() {
        val state = buttonState.value ?: InviteCopyButtonState.COPY
        when (state) {
            InviteCopyButtonState.COPY -> {
                // The cast is to a nullable type, so with no clipboard service setPrimaryClip is
                // skipped.
                val clipboard: ClipboardManager? = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val link = when (val model = modelData.value) {
                    is InviteModel -> model.link
                    else -> ""
                }

                val clip = ClipData.newPlainText(context.getString(R.string.D1), link)
                clipboard?.setPrimaryClip(clip)
                val msg = context.getString(R.string.B1)
                postMessage(msg, MessagePipe.SnackBarStyle.GREEN)
                analyticsClient.send(InviteLinkCopy())
            }
            InviteCopyButtonState.RETRY -> fetchUrl()
            else -> onError(BasicError(1, context.getString(R.string.I1)))
        }

    }

    /**
     * Sets LiveData values directly before subscribing, so it must be called on the main thread.
     */
    fun fetchUrl() {
        if (isOffline()) {
            buttonState.value = InviteCopyButtonState.RETRY
            return
        }

        // Set before subscribing so clicks during the request fall into the error branch of both
        // click handlers.
        buttonState.value = InviteCopyButtonState.LOADING

        // On success the link is stored ("" when the response has none) and COPY is restored. On
        // failure the error is reported and RETRY is offered. postValue works from any thread, and
        // the disposable goes into trash so clearTrash can cancel it.
        accountRepository
            .referralInviteLink()
            .subscribeBy(
                onSuccess = {
                    modelData.postValue(getCurrentModel().withUrl(it.inviteLink?.url ?: ""))
                    buttonState.postValue(InviteCopyButtonState.COPY)
                },
                onError = {
                    onError(BasicError(it))
                    buttonState.postValue(InviteCopyButtonState.RETRY)
                }
            )
            .let { trash.add(it) }
    }

    /**
     * Besides returning true, it pushes NoInternet to message, so callers need not report the lost
     * connection themselves.
     */
    private fun isOffline(): Boolean {
        if (!network.isConnected()) {
            message.value = MessagePipe.Message.NoInternet
            return true
        }

        return false
    }
}
