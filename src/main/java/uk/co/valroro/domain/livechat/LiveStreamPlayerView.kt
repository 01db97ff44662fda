/*
 * Drives a fragment's live-stream screen from LiveStreamViewModel as a lifecycle observer: on
 * ON_CREATE it looks up the layout's views and observes the model's playerState and state with the
 * given owner, and on ON_DESTROY it asks the model to clear its surface view. Initialized states
 * choose between the paywall, a preparing message and a ready player. playerState updates then set
 * the status text, spinner and surface visibility on top of that. Taps on the paywall controls
 * hand the required plans back through onPaywallClicked.
 */
package uk.co.valroro.domain.livechat

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bambuser.broadcaster.SurfaceViewWithAutoAR
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.feature.paywall.ui.displayName
import uk.co.valroro.feature.paywall.ui.loadLogo
import uk.co.valroro.feature.paywall.ui.transformRibbonBottom
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.lib.color.withAlpha

class LiveStreamPlayerView(
    private val fragment: Fragment,
    private val viewModel: LiveStreamViewModel,
    private val onPaywallClicked: (List<SubscriptionPlan>) -> Unit
) : LifecycleEventObserver {

    /**
     * requireView() is deferred until first read, so the object can be built before the fragment
     * has a view; the first view resolved is kept for all later reads.
     */
    private val lazyView: Lazy<View> = lazy { fragment.requireView() }
    private val view: View by lazyView

    private lateinit var navigationHandler: NavigationHandler

    // Views
    private lateinit var surface: SurfaceViewWithAutoAR
    /**
     * Nullable views are only touched through safe calls, so a layout may leave them out; the
     * lateinit ones are dereferenced directly.
     */
    private var background: View? = null
    private lateinit var streamInfo: TextView
    private lateinit var progressBar: View
    private var ribbon: View? = null
    private var actionText: TextView? = null
    private var optionButton: View? = null
    private var paywallGroup: Group? = null
    private var planName: TextView? = null
    private var planImage: ImageView? = null

    /**
     * Runs once per ON_CREATE. The paywall group starts gone so none of it shows before the first
     * Initialized state arrives.
     */
    private fun bindViews(root: View) {
        surface = root.findViewById(R.id.liveStreamView)
        background = root.findViewById(R.id.liveStreamBackground)
        streamInfo = root.findViewById(R.id.streamInfo)
        progressBar = root.findViewById(R.id.streamLoader)

        ribbon = root.findViewById<View>(R.id.subscribeRibbon)?.also { it.transformRibbonBottom() }

        planName = root.findViewById(R.id.selectedRecipeName)
        planImage = root.findViewById(R.id.selectedRecipeIcon)

        paywallGroup = root.findViewById<Group>(R.id.subscriptionPaywall)?.apply {
            isGone = true
        }

        actionText = root.findViewById(R.id.optionText)
        optionButton = root.findViewById(R.id.showOptionsButton)
    }

    /**
     * Must run once the fragment's view exists, because bindViews reads the lazy view; both
     * observers stop with viewOwner.
     */
    private fun onViewCreated(viewOwner: LifecycleOwner) {
        val activity = fragment.requireActivity()
        navigationHandler = NavigationHandler.create(activity)

        bindViews(view)

        viewModel.playerState.observe(viewOwner) {
            // A null player state is ignored, leaving the last rendering on screen.
            if (it != null) it.render()
        }
        viewModel.state.observe(viewOwner) { state ->
            if (state !is LiveStreamViewModel.State.Initialized) return@observe
            with(state) {
                when (this) {
                    is LiveStreamViewModel.State.Initialized.BehindPaywall -> {
                        updatePaywall(requiredSubscriptions)
                    }
                    is LiveStreamViewModel.State.Initialized.PreparingStream -> {
                        // An empty list hides the paywall and restores the surface and black
                        // background before the message is shown.
                        updatePaywall(emptyList())
                        setStreamInfo(message)
                        setStreamInfoVisible(true)
                        setProgressVisible(false)
                    }
                    is LiveStreamViewModel.State.Initialized.StreamReady -> {
                        updatePaywall(emptyList())
                        // updatePaywall just made the stream info visible, so it has to be hidden
                        // again after that call.
                        setStreamInfoVisible(false)
                        setProgressVisible(false)
                        bindPlayer(this)
                    }
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            onViewCreated(source)
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Detaches the player from the surface before the view goes away.
            viewModel.clearSurfaceView()
        }
    }

    private fun bindPlayer(state: LiveStreamViewModel.State.Initialized.StreamReady) {
        state.player.setSurfaceView(surface)
        // The cast throws unless the surface sits in a ConstraintLayout; assigning the params back
        // is what requests a layout with the new ratio.
        val lp = surface.layoutParams as ConstraintLayout.LayoutParams
        lp.dimensionRatio = state.dimensionRatio
        surface.layoutParams = lp
    }

    /**
     * Only the first plan is shown by name and logo, but the whole list reaches the click handler.
     * A non-empty list hides the surface and uses the theme colour at 0.2 alpha as background; an
     * empty list shows the surface and stream info on black.
     */
    private fun updatePaywall(plans: List<SubscriptionPlan>) {
        val showPlans = plans.isNotEmpty()
        val plan = plans.firstOrNull()

        paywallGroup?.run {
            isVisible = showPlans
        }
        val ctx = view.context

        planName?.text = plan?.displayName(ctx)
        planImage?.let {
            if (plan != null) plan.loadLogo(it)
        }

        surface.isGone = showPlans
        setStreamInfoVisible(!showPlans)
        background?.background =
            ColorDrawable(
                if (showPlans) {
                    ThemeColor.POST_DETAIL.colorInt(ctx).withAlpha(0.2f)
                } else {
                    Color.BLACK
                }
            )

        // Listeners are replaced on each call, so a tap always passes the latest list, which can
        // be empty.
        bindClickListeners(plans)
    }

    private fun bindClickListeners(plans: List<SubscriptionPlan>) {
        actionText?.setOnClickListener {
            onPaywallClicked(plans)
        }
        optionButton?.setOnClickListener {
            onPaywallClicked(plans)
        }
        ribbon?.setOnClickListener {
            onPaywallClicked(plans)
        }
    }

    private fun setStreamInfo(message: CharSequence?) {
        streamInfo.text = message
    }

    private fun setStreamInfoVisible(visible: Boolean) {
        streamInfo.isVisible = visible
    }

    private fun setProgressVisible(visible: Boolean) {
        progressBar.isVisible = visible
    }

    /**
     * Null or blank status text hides the info line. The spinner follows isRecoverable(), and only
     * Finish hides the surface; INVISIBLE keeps its layout space.
     */
    private fun LiveStreamPlayerState.render() {
        val ctx = view.context
        val message = getStatusText(ctx)
        if (message.isNullOrBlank()) {
            setStreamInfoVisible(false)
        } else {
            setStreamInfo(message)
            setStreamInfoVisible(true)
        }
        setProgressVisible(isRecoverable())
        surface.visibility = if (this == LiveStreamPlayerState.Finish) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }
}
