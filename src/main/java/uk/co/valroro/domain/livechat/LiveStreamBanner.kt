/*
 * Shows a banner while a live stream is on standby or live, driven by an activity-scoped Hilt
 * ViewModel. The ViewModel pairs each stream status with whether the account belongs to the
 * stream's group, then posts a State to LiveData, with null stream info meaning "hide". When the
 * view is attached, it refreshes the ViewModel and registers a ViewObserver on the view tree
 * lifecycle. That observer attaches or detaches the banner as State changes. Closing the banner
 * suppresses that stream id, and tapping it opens the stream through a deep link.
 */
package uk.co.valroro.domain.livechat

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.preference.PreferenceManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.service.messaging.dto.LiveStreamStateDto
import uk.co.valroro.domain.livechat.data.LiveStreamState
import uk.co.valroro.domain.livechat.domain.ObserveLiveStreamStatus
import uk.co.valroro.feature.account.domain.GetAccountGroups
import uk.co.valroro.helpers.DeepLinkHandler
import uk.co.valroro.lib.design.banner.BannerViewHolder
import uk.co.valroro.view.findFragmentActivity

class LiveStreamBanner(context: Context) : FrameLayout(context) {

    /**
     * The holder is built on first access, with the banner background colour and white foreground
     * applied once.
     */
    private val bannerLazy = lazy {
        BannerViewHolder.create(this).apply {
            setBackgroundColor2(ContextCompat.getColor(this@LiveStreamBanner.context, R.color.live_stream_banner_background))
            setColor(ContextCompat.getColor(this@LiveStreamBanner.context, android.R.color.white))
        }
    }
    private val banner by bannerLazy

    /**
     * A null streamInfo tells the observer to detach the banner.
     */
    data class State(val streamInfo: StreamInfo?)

    data class StreamInfo(
        val isLive: Boolean,
        val streamId: String,
        val groupKey: String?
    ) {
        val statusResId: Int
            get() = if (isLive) {
                R.string.live_stream_banner_live
            } else {
                R.string.live_stream_banner_standby
            }
    }

    /**
     * Obtained through activity.viewModels(), so every banner in one activity shares this instance
     * and its dismissed-stream id.
     */
    @HiltViewModel
    class ViewModel @Inject constructor(
        private val app: Application,
        private val getAccountGroups: GetAccountGroups,
        observeLiveStreamStatus: ObserveLiveStreamStatus
    ) : androidx.lifecycle.ViewModel() {

        /**
         * Id of the stream the user closed. Any later status with this id clears the banner, and
         * nothing resets it, so only a different stream id can show the banner again.
         */
        private var selectedStreamId: String? = null

        /**
         * Holds the most recent status so refresh() can re-run the checks without waiting for a
         * new emission.
         */
        private var latestState: LiveStreamState? = null

        private val disposables = CompositeDisposable()

        private val liveState = MutableLiveData<State>()

        init {
            // Each status emission is mapped to a group-membership observable, so every emission
            // of account groups also re-runs updateBanner.
            observeLiveStreamStatus.any()
                .doOnNext { latestState = it } // Cache this so we can refresh if it required later.
                .flatMap { streamState ->
                    streamState.stateWithGroupContext()
                }
                .subscribeBy(
                    onError = { Timber.e(it, "Error subscribing to live stream state") },
                    onNext = { (streamState, isInGroup) ->
                        updateBanner(streamState, isInGroup)
                    },
                )
                .addTo(disposables)
        }

        private fun updateBanner(
            streamState: LiveStreamState,
            isInGroup: Boolean
        ) {
            // All four checks must pass to publish. For example, if status for stream "a" arrives
            // after "a" was closed, or notifications are off, the banner is cleared even when
            // live.
            if (selectedStreamId != streamState.streamId &&
                areNotificationsEnabled() &&
                isInGroup &&
                isLiveAlertsEnabled()
            ) {
                publishState(streamState)
            } else {
                clearState()
            }
        }

        private fun publishState(streamState: LiveStreamState) {
            // A null stream id posts nothing, so the banner keeps whatever it last showed.
            val streamId = streamState.streamId ?: return

            // OFF clears the banner, STANDBY shows it with isLive false, and LIVE shows it with
            // isLive true.
            when (streamState.type) {
                LiveStreamStateDto.OFF -> clearState()
                LiveStreamStateDto.STANDBY -> liveState.postValue(State(
                    StreamInfo(
                        isLive = false,
                        streamId,
                        streamState.groupKey
                    )
                ))
                LiveStreamStateDto.LIVE -> liveState.postValue(
                    State(StreamInfo(isLive = true, streamId, streamState.groupKey)))
                else -> {
                    // Other states leave the banner as it is.
                }
            }
        }

        /**
         * Re-checks the cached status against the current notification and preference settings. It
         * does nothing before the first status arrives.
         */
        fun refresh() {
            latestState?.let { streamState ->
                streamState.stateWithGroupContext()
                    .subscribeBy(
                        onError = { Timber.e(it, "Error subscribing to live stream state") },
                        onNext = { (streamState, isInGroup) ->
                            updateBanner(streamState, isInGroup)
                        },
                    )
                    .addTo(disposables)
            }
        }

        /**
         * Expand the provided state into a pair of the State and the user's group status,
         * specifying whether they are a member of the group associated with the stream.
         */
        private fun LiveStreamState.stateWithGroupContext(): Observable<Pair<LiveStreamState, Boolean>> =
            getAccountGroups.invoke()
                .map { groups ->
                    Pair(this, groups.any { group -> group.key == groupKey })
                }

        /**
         * Records the dismissal first, so later updates for this id also clear the banner.
         */
        fun selectStream(streamId: String) {
            selectedStreamId = streamId
            clearState()
        }

        /**
         * Returns true when the preference has never been set.
         */
        @VisibleForTesting
        fun isLiveAlertsEnabled(): Boolean =
            PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean(app.getString(R.string.live_alerts_preference_key), true)

        @VisibleForTesting
        fun areNotificationsEnabled(): Boolean =
            NotificationManagerCompat.from(app).areNotificationsEnabled()

        /**
         * Disposes the init subscription and every subscription added by refresh().
         */
        public override fun onCleared() {
            disposables.dispose()
        }

        fun getLiveState(): MutableLiveData<State> = liveState

        private fun clearState() {
            liveState.postValue(State(null))
        }
    }

    class ViewObserver(
        private val root: View,
        private val viewModel: ViewModel,
        private val banner: BannerViewHolder,
        private val openLiveStream: (String) -> Unit
    ) : LifecycleEventObserver {

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_CREATE) {
                // The LiveData observer is tied to the source lifecycle, and the lambda
                // destructures State into its stream info.
                viewModel.getLiveState().observe(source) { (streamInfo) ->
                    streamInfo?.let { showSnackBar(it) } ?: banner.detach()
                }
            }
        }

        /**
         * Each call replaces the close and click listeners, so they always refer to the latest
         * stream id.
         */
        private fun showSnackBar(streamInfo: StreamInfo) {
            banner.text = root.context.getString(streamInfo.statusResId)
            banner.setOnClosedListener {
                viewModel.selectStream(streamInfo.streamId)
            }
            banner.rootView.setOnClickListener {
                openLiveStream(streamInfo.streamId)
            }
            banner.attach()
        }
    }

    /**
     * Returns silently without a FragmentActivity or a view tree lifecycle owner. Otherwise every
     * attach triggers a refresh and adds another lifecycle observer.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val activity = context.findFragmentActivity() ?: return
        val owner = findViewTreeLifecycleOwner() ?: return
        val deepLinkHandler = DeepLinkHandler.create(activity)
        val viewModel: ViewModel by activity.viewModels()
        viewModel.refresh()
        val viewObserver =
            ViewObserver(
                this,
                viewModel,
                banner
            ) { deepLinkHandler.openLive(false, it) }
        owner.lifecycle.addObserver(viewObserver)
    }

    init {
        // In the layout editor there is no ViewModel, so the banner is attached directly for
        // preview.
        if (isInEditMode) {
            banner.attach()
        }
    }
}
