/*
 * Shows a dismissible banner for incoming push deep links while the host activity is visible. When
 * attached, the view finds its FragmentActivity, the view-tree lifecycle owner and a
 * DeepLinkExecutor.Host, then registers ViewObserver with an activity-scoped ViewModel. The
 * ViewModel turns items from the push notification subject into State values, and the observer
 * attaches the banner for non-null arguments and detaches it for null ones. Each shown banner
 * starts a ten-second timer that clears the state and records its arguments, so equal arguments
 * are not shown again until others are recorded. On each resume the observer clears notifications
 * and stores the current notification-permission flag.
 */
package uk.co.valroro.gcm

import android.app.Application
import android.content.Context
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.deeplink.DeepLinkArguments
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor
import uk.co.valroro.disciple.core.deeplink.DeepLinkRequestType
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository
import uk.co.valroro.disciple.core.repository.settings.SettingsRepository
import uk.co.valroro.lib.design.banner.BannerViewHolder
import uk.co.valroro.view.findFragmentActivity

class DeepLinkBanner @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    /**
     * Lazy so the holder is created on first use, with its background and white color applied
     * once.
     */
    private val bannerLazy = lazy {
        BannerViewHolder.create(this)
            .also { it.setBackgroundColor2(ContextCompat.getColor(context, R.color.banner_background)) }
            .also { it.setColor(ContextCompat.getColor(context, android.R.color.white)) }
    }

    private val banner: BannerViewHolder by bannerLazy

    /**
     * In the layout editor the banner is attached at once for the preview; at runtime it appears
     * only when state carries arguments.
     */
    init {
        if (isInEditMode) {
            banner.attach()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each lookup returns early when absent, so the view shows nothing outside a
        // FragmentActivity that implements DeepLinkExecutor.Host.
        val activity = context.findFragmentActivity() ?: return
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        val listener = activity as? DeepLinkExecutor.Host ?: return

        // viewModels scopes the ViewModel to the activity, so banners in the same activity share
        // one instance and one state.
        val viewModel by activity.viewModels<ViewModel>()
        // A lifecycle registry replays the events up to its current state to a new observer, so
        // ON_CREATE still reaches ViewObserver when the view is attached later.
        lifecycleOwner.lifecycle.addObserver(
            ViewObserver(viewModel, banner, listener::executeDeeplink)
        )
    }

    class ViewObserver(
        private val viewModel: ViewModel,
        private val banner: BannerViewHolder,
        private val openDeepLink: (DeepLinkArguments) -> Unit,
    ) : LifecycleEventObserver {

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_CREATE) {
                viewModel.state.observe(source) { state ->
                    state.deepLinkArguments?.let(this::showBar) ?: banner.detach()
                }
            }
            // Runs on every resume, so the stored flag follows permission changes made while the
            // app was in the background.
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.clearNotification()
                viewModel.refreshNotificationSettings()
            }
        }

        /**
         * Closing records the arguments via setArguments so they are suppressed afterwards;
         * tapping the root passes them to the host instead.
         */
        private fun showBar(arguments: DeepLinkArguments) {
            with(banner) {
                text = arguments.message
                setOnClosedListener {
                    viewModel.setArguments(arguments)
                    banner.detach()
                }
                rootView.setOnClickListener { openDeepLink(arguments) }
                // Detaching first lets new arguments replace a banner that is already shown.
                detach()
                attach()
            }
        }
    }

    data class State(val deepLinkArguments: DeepLinkArguments? = null)

    @HiltViewModel
    class ViewModel @Inject constructor(
        private val application: Application,
        private val conversationsRepository: ConversationsRepository,
        private val settingsRepository: SettingsRepository,
        private val gcmManager: GcmManager,
        pushNotificationsRepository: PushNotificationsRepository,
    ) : androidx.lifecycle.ViewModel() {

        private val disposables = CompositeDisposable()
        private val stateLiveData = MutableLiveData<State>()
        /**
         * Last arguments hidden by timer or close; showBannerFor compares against them with
         * equals.
         */
        private var currentArguments: DeepLinkArguments? = null
        /**
         * Starts disposed so dispose calls need no null check before the first timer exists.
         */
        private var scheduledHide = Disposables.disposed()

        init {
            disposables += pushNotificationsRepository.subject
                .subscribeBy(
                    onError = { Timber.e(it, "Failed to get push notification") },
                    onNext = { deepLinkArgs ->
                        when (deepLinkArgs.type) {
                            // Every type except FRIENDS goes through showBannerFor.
                            DeepLinkRequestType.MESSAGES -> showBannerFor(deepLinkArgs)
                            DeepLinkRequestType.FRIENDS -> disposables += conversationsRepository.getConversations()
                            DeepLinkRequestType.LIVE -> showBannerFor(deepLinkArgs)
                            DeepLinkRequestType.UNKNOWN -> showBannerFor(deepLinkArgs)
                            else -> showBannerFor(deepLinkArgs)
                        }
                    }
                )
        }

        val state: MutableLiveData<State> get() = stateLiveData

        override fun onCleared() {
            disposables.dispose()
            // The timer is not in disposables, so it is disposed on its own.
            scheduledHide.dispose()
        }

        fun hasNotificationPermission(): Boolean {
            return NotificationManagerCompat.from(application).areNotificationsEnabled()
        }

        fun hideBanner() {
            // An empty State makes the observer detach the banner.
            stateLiveData.value = State()
        }

        // Remembers the last dismissed arguments so the same banner is not shown again
        fun setArguments(arguments: DeepLinkArguments?) {
            currentArguments = arguments
            hideBanner()
        }

        fun refreshNotificationSettings() {
            disposables += settingsRepository.setNotificationFlag(hasNotificationPermission())
                .subscribeBy(onError = { Timber.e(it, "Failed to set notification flag") })
        }

        fun clearNotification() {
            gcmManager.cancelNotification(null)
        }

        fun scheduleDelayedHideEvent(delaySeconds: Long, arguments: DeepLinkArguments?) {
            // Cancels the previous timer: banner A at 0s then B at 4s means A's timer never fires
            // and B hides at 14s, recording B. Results are observed on the main executor because
            // setArguments sets LiveData.value, and both success and error hide the banner.
            scheduledHide.dispose()
            scheduledHide = Single.timer(delaySeconds, TimeUnit.SECONDS)
                .observeOn(Schedulers.from(ContextCompat.getMainExecutor(application)))
                .subscribeBy(
                    onError = {
                        Timber.e(it, "Failed to dismiss notification banner")
                        setArguments(arguments)
                    },
                    onSuccess = { setArguments(arguments) }
                )
        }

        private fun showBannerFor(arguments: DeepLinkArguments?) {
            // Null arguments fail the blank-message check. After X hides, X again is ignored; Y
            // shows, and once Y is recorded X can show again.
            if (!arguments?.message.isNullOrBlank() &&
                hasNotificationPermission() &&
                arguments != currentArguments
            ) {
                stateLiveData.value = State(deepLinkArguments = arguments)
                scheduleDelayedHideEvent(10, arguments)
            }
        }
    }
}
