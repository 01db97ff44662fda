/*
 * Hosts a live stream screen with a player view and, in portrait only, a chat view; both are
 * driven by shared view models and registered as observers of the view lifecycle. The state of
 * LiveStreamViewModel decides what is shown: loading hides the controls, initialized reveals them
 * and unlocks rotation unless the content is paywalled, and errors show a snackbar and an optional
 * retry dialog. A successful paywall purchase triggers a reload, and the folder player is paused
 * while the view lives.
 */
package uk.co.valroro.domain.livechat

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.livechat.LiveStreamViewModel.State
import uk.co.valroro.feature.folder.ui.attachToFragment
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.forFragment
import uk.co.valroro.kernel.ext.setFragmentImmersive
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.createFragmentThemedDialog
import uk.co.valroro.ui.Snackbars

internal abstract class LiveStreamFragment : Fragment(R.layout.W) {

    protected val paywallNavigation = forFragment()
    protected val folderPlayerConnection = attachToFragment()

    private val chatViewModel by viewModels<ChatViewModel>()
    private val liveStreamViewModel by viewModels<LiveStreamViewModel>()

    private var chatContainerView: View? = null
    private var playerContainerView: View? = null
    private var loadingView: View? = null

    /**
     * Portrait is locked again on every resume, so rotation stays off until an Initialized state
     * that isn't paywalled switches to sensor mode.
     */
    override fun onResume() {
        super.onResume()
        setPortraitOrientation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        chatContainerView = view.findViewById(R.id.m6)
        playerContainerView = view.findViewById(R.id.R1)
        loadingView = view.findViewById(R.id.W8)

        // Chat is joined and shown only when the view is created in portrait; in landscape only
        // the player is set up, and immersive mode is turned on instead.
        if (isPortrait) setupChatView()
        setupPlayerView()
        setPortraitOrientation()
        setFragmentImmersive(!isPortrait)

        observeViewModelState()
        pauseFolderPlayer()
    }

    private fun observeViewModelState() {
        val snackbars = Snackbars(requireActivity())

        liveStreamViewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                State.Loading ->  {
                    loadingView?.isVisible = true
                    setControlsVisible(false)
                }
                is State.Initialized -> {
                    // Paywalled content keeps the portrait lock set in onViewCreated.
                    if (!state.isBehindPaywall()) setSensorOrientation()
                    setControlsVisible(true)
                    loadingView?.isVisible = false
                }
                is State.Error -> {
                    // Unlike Initialized, the loading view stays visible on error, and a retry
                    // dialog appears only when the state carries an action.
                    loadingView?.isVisible = true
                    setControlsVisible(false)
                    snackbars.showErrorSnackbar(state.throwable)

                    state.action?.let { onRetry -> showRetryDialog(onRetry)?.show() }
                }
            }
        }
    }

    private fun onPaywallClicked(subscriptions: List<SubscriptionPlan>) {
        // Only a Success result reloads the stream; any other result leaves the current state as
        // it is.
        paywallNavigation.launch(PaywallNavigation.Args(subscriptions = subscriptions)) { result ->
            if (result is PaywallNavigation.Result.Success) liveStreamViewModel.load()
        }
    }

    private fun pauseFolderPlayer() {
        // Pauses every controller the connection emits while the view lives, so folder playback
        // doesn't run alongside the stream.
        folderPlayerConnection.mediaController.observe(viewLifecycleOwner) { player -> player.pause() }
    }

    private fun setupChatView() {
        // With no stream id, joining is skipped but the chat view is still created.
        liveStreamViewModel.streamId?.let { streamId -> chatViewModel.join(streamId) }
        val chatView = LiveStreamChatView(this, chatViewModel, liveStreamViewModel, ::onPaywallClicked)
        viewLifecycleOwner.lifecycle.addObserver(chatView)
    }

    private fun setupPlayerView() {
        val playerView = LiveStreamPlayerView(this, liveStreamViewModel, ::onPaywallClicked)
        viewLifecycleOwner.lifecycle.addObserver(playerView)
    }

    private val isPortrait get() =
        resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    private fun setPortraitOrientation() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun setSensorOrientation() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    /**
     * INVISIBLE rather than GONE keeps the containers' layout space, and the ?. calls skip any
     * view that findViewById didn't find.
     */
    private fun setControlsVisible(isVisible: Boolean) {
        if (isVisible) {
            chatContainerView?.visibility = View.VISIBLE
            playerContainerView?.visibility = View.VISIBLE
        }
        else {
            chatContainerView?.visibility = View.INVISIBLE
            playerContainerView?.visibility = View.INVISIBLE
        }
    }

    private fun showRetryDialog(onRetry: () -> Unit): ThemedDialog? {
        return createFragmentThemedDialog {
            it.setTitle(getString(R.string.v5))
            it.setPositiveLabel(getString(R.string.R4))
            it.setPositiveAction { onRetry() }
        }
    }

    companion object

    /**
     * Concrete subclass for Hilt injection, since LiveStreamFragment itself is abstract.
     */
    @AndroidEntryPoint
    class EntryPoint: Hilt_LiveStreamFragment_EntryPoint()

}
