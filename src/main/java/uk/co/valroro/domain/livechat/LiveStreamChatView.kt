/*
 * Drives the chat panel of a live stream screen as a lifecycle observer. On ON_CREATE it looks up
 * its views, attaches the adapter and the message input, and subscribes to both view models with
 * the given owner. Chat messages feed the adapter, connection status becomes the input's hint,
 * send errors open a dialog, and stream state decides whether posting is open or covered by a
 * paywall overlay. On ON_DESTROY the input widget is released, so the fields set on create must
 * exist by then.
 */
package uk.co.valroro.domain.livechat

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.input.MessageInputWidget
import uk.co.valroro.domain.input.MessageInputWidgetController
import uk.co.valroro.domain.input.MessageInputWidgetVM
import uk.co.valroro.domain.livechat.data.ChatConnectionStatus
import uk.co.valroro.feature.account.ui.ensureFragmentEmailConfirmed
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent
import uk.co.valroro.lib.dialog.createFragmentThemedDialog

class LiveStreamChatView(
    private val fragment: Fragment,
    private val viewModel: ChatViewModel,
    private val liveStreamViewModel: LiveStreamViewModel,
    private val onPaywallClicked: (requiredSubscriptions: List<SubscriptionPlan>) -> Unit
) : LifecycleEventObserver {

    /**
     * Lazy, so requireView is first called inside onViewCreated. The fragment must already have
     * its view when the observed owner reaches ON_CREATE, or requireView throws.
     */
    private val view by lazy { fragment.requireView() }
    private lateinit var chatView: RecyclerView
    private lateinit var writeComment: MessageInputWidget
    private lateinit var commentLayout: View
    private lateinit var premiumOverlay: View
    private lateinit var premiumContentCta: View
    private lateinit var chatAdapter: ChatAdapter
    private lateinit var messageInputWidgetVM: MessageInputWidgetVM

    /**
     * Other events are ignored. Every lateinit field is set only in onViewCreated, so ON_CREATE
     * must arrive before ON_DESTROY.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        if (event == Lifecycle.Event.ON_CREATE) {
            onViewCreated(source)
        }

        if (event == Lifecycle.Event.ON_DESTROY) writeComment.release()
    }

    private fun onViewCreated(owner: LifecycleOwner) {
        val context = view.context
        chatView = view.findViewById(R.id.j6) as RecyclerView
        writeComment = view.findViewById(R.id.ac)
        commentLayout = view.findViewById(R.id.d1)
        premiumContentCta = view.findViewById(R.id.H8)
        premiumOverlay = view.findViewById(R.id.I8)

        chatView.layoutManager = LinearLayoutManager(context)
        chatAdapter = ChatAdapter(false)
        chatView.adapter = chatAdapter
        // Kept as a field so showConnectionStatus can later set the input's hint through it.
        messageInputWidgetVM = MessageInputWidgetVM(viewModel)
        writeComment.bind(owner, messageInputWidgetVM)

        // A null list is skipped, so the adapter keeps the last list it was given.
        viewModel.messagesLiveData.observe(owner) { messages ->
            messages?.apply {
                chatAdapter.updateList(messages)
            }
        }

        viewModel.statusLiveData.observe(owner) { status ->
            status?.apply { showConnectionStatus(status) }
        }

        // Each send error event delivered here opens a new themed dialog with a single positive
        // button.
        viewModel.sendErrorLiveData.observeSingleEvent(owner) {
            createFragmentThemedDialog(fragment) {
                setTitle(context.getString(R.string.O1))
                setMessage(context.getString(R.string.P1))
                setPositiveLabel(context.getString(R.string.C3))
            }.show()
        }

        fragment.ensureFragmentEmailConfirmed()

        // Error and Loading leave the panel unchanged. Ready and preparing streams open posting
        // with an empty plan list, and a paywalled stream passes its required plans on.
        liveStreamViewModel.state.observe(owner) { state: LiveStreamViewModel.State ->
            when (state) {
                is LiveStreamViewModel.State.Error -> {
                    // no-op
                }
                LiveStreamViewModel.State.Loading -> {
                    // no-op
                }
                is LiveStreamViewModel.State.Initialized.StreamReady, is LiveStreamViewModel.State.Initialized.PreparingStream -> {
                    updateComments(emptyList())
                }
                is LiveStreamViewModel.State.Initialized.BehindPaywall -> {
                    updateComments(state.requiredSubscriptions)
                }
            }
        }

    }

    /**
     * An empty list means the user may post. For example, an empty list shows commentLayout and
     * hides premiumOverlay, while a list of one plan does the reverse. The CTA then hands that
     * same list to onPaywallClicked. The click listener is replaced on every call, so it carries
     * the list from the latest state.
     */
    private fun updateComments(requiredSubscriptions: List<SubscriptionPlan>) {
        val hasAccessTopost = requiredSubscriptions.isEmpty()
        commentLayout.visibility = if (hasAccessTopost) View.VISIBLE else View.GONE
        premiumOverlay.visibility = if (hasAccessTopost) View.GONE else View.VISIBLE
        chatAdapter.setEmpty(hasAccessTopost)
        premiumContentCta.setOnClickListener {
            onPaywallClicked(requiredSubscriptions)
        }
    }

    private fun showConnectionStatus(status: ChatConnectionStatus) {

        // Statuses not named here map to null, which is passed on as the hint.
        // NOT_ALLOWED_PRIVATE_GROUP and STREAM_FINISHED share one string.
        val statusMessage = when (status) {
            ChatConnectionStatus.NOT_ALLOWED_PRIVATE_GROUP -> view.context.getString(R.string.k3)
            ChatConnectionStatus.NOT_ALLOWED_FREE_USER -> view.context.getString(R.string.N4)
            ChatConnectionStatus.FULL -> view.context.getString(R.string.L1)
            ChatConnectionStatus.CONNECTING -> view.context.getString(R.string.K1)
            ChatConnectionStatus.CONNECTION_ERROR -> view.context.getString(R.string.M1)
            ChatConnectionStatus.STREAM_FINISHED -> view.context.getString(R.string.k3)
            else -> null
        }

        messageInputWidgetVM.setHint(statusMessage)
    }


}
