/*
 * Runs an artist's live camera broadcast screen, moving through three states: camera preview,
 * standby, and streaming. Startup requests camera and microphone permission, then goLive fetches a
 * stream and application id once, and startBroadcast builds a single Broadcaster and runs an
 * uplink test before any stream starts. The standby and go-live buttons call backend use cases
 * (setStandby, goLive) whose results land on the main thread, while Broadcaster.Observer callbacks
 * store the broadcast id and report errors. Errors from every path meet in handleStreamError,
 * which resets the screen through stopBroadcasting. Flags such as isStreaming, inStandby,
 * connectionTested and fetchingApplicationId are shared across these paths and decide which step
 * runs next.
 */
package uk.co.valroro.domain.livechat

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import com.bambuser.broadcaster.BroadcastStatus
import com.bambuser.broadcaster.Broadcaster
import com.bambuser.broadcaster.CameraError
import com.bambuser.broadcaster.ConnectionError
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber
import uk.co.valroro.animation.GlowAnimation
import uk.co.valroro.dialog.BandwidthDialogFragment
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.toBasicError
import uk.co.valroro.disciple.databinding.ActivityArtistBroadcast2Binding
import uk.co.valroro.domain.livechat.domain.CreateLiveStream
import uk.co.valroro.domain.livechat.domain.StreamGoLive
import uk.co.valroro.domain.livechat.domain.UpdateLiveStreamStatus
import uk.co.valroro.domain.livechat.monitor.ViewerCountMonitor
import uk.co.valroro.helpers.SensorOrientationChecker
import uk.co.valroro.kernel.ext.enableActivityImmersiveMode
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.dialog.applyThemedDialog
import uk.co.valroro.lib.dialog.createThemedDialog
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.permission.attachPermissionRequestToActivity
import uk.co.valroro.livebroadcast.BandwidthSubject
import uk.co.valroro.livebroadcast.Connectivity
import uk.co.valroro.network.Network
import uk.co.valroro.theme.widget.themeFromActivity
import uk.co.valroro.ui.Snackbars
import view.WindowExt

@AndroidEntryPoint
class ArtistBroadcastActivity2 : Hilt_ArtistBroadcastActivity2() {

    /**
     * Bitrate bands used by toConnectionStatus. Below poorConnectionThreshold (128) is POOR, below
     * 256 is AVERAGE, and anything else is GOOD.
     */
    enum class ConnectionStatus {
        POOR,
        AVERAGE,
        GOOD
    }

    /**
     * Created at most once, in startBroadcast, and only when an application id is supplied. Until
     * then, every broadcaster?. call in this class does nothing.
     */
    var broadcaster: Broadcaster? = null
        private set
    /**
     * Set only when the broadcaster is created. onStandbyClicked treats null as "not ready" and
     * refuses standby.
     */
    private var applicationId: String? = null

    @Inject
    lateinit var bandwidthSubject: BandwidthSubject

    @Inject
    lateinit var sensorOrientationChecker: SensorOrientationChecker

    @Inject
    lateinit var createLiveStream: CreateLiveStream

    @Inject
    lateinit var updateLiveStreamStatus: UpdateLiveStreamStatus

    @Inject
    lateinit var streamGoLive: StreamGoLive

    /**
     * Flipped by toggleBackground to choose between the two background colours.
     */
    private var highlighted = false

    /**
     * Dialog shown during the uplink test. Any earlier one is dismissed before a new one is made,
     * and it is dismissed again in onDestroy.
     */
    private var bandwidthDialog: BandwidthDialogFragment? = null
    /**
     * Id delivered by onBroadcastIdAvailable. notifyGoLive needs it together with
     * viewModel.streamId before it calls the backend.
     */
    private var broadcastId: String? = null
    /**
     * Becomes true only from a Granted permission result. goLive returns early until then.
     */
    private var permissionGranted = false
    /**
     * Reference time for clockTicker, reset each time standby is entered.
     */
    private var standbyStartMillis = 0L
    private var streamStartMillis = 0L
    private var peakViewerCount: Int = 0
    private lateinit var glowAnimation: GlowAnimation

    /**
     * Read and cleared in onStart to show the "broadcast interrupted" dialog once.
     */
    private var wasInterruptedByBackground = false
    private var isStreaming = false
    private var inStandby = false
    /**
     * While true, updateConnectionStatus ignores bitrate updates. In this class it is set to true
     * by startUplinkTest and changed otherwise only through setUplinkTestRunning.
     */
    private var uplinkTestRunning = false
    private var standbyCountDownTimer: CountDownTimer? = null
    /**
     * Becomes true once a test reports AVERAGE or GOOD. After that, startBroadcast starts the
     * stream directly instead of testing again.
     */
    private var connectionTested = false
    /**
     * Remembers whether the pending uplink test was started for a real go-live, so
     * showConnectionStatus can start the broadcast when the result arrives.
     */
    private var startBroadcastWhenTested = false
    /**
     * Guards goLive so that only one createStream request is in flight. It is reset on error and
     * in onPause.
     */
    private var fetchingApplicationId = false
    /**
     * Mirrors the loading indicator. It blocks standby clicks and the landscape overlay fade.
     */
    private var loading: Boolean = false
    private lateinit var snackBars: Snackbars
    /**
     * Posted 10 s after an init failure to retry goLive without starting a stream.
     */
    private var retryStreamInit: () -> Unit = { goLive(false) }
    /**
     * Posted 2 s after a failed go-live notification to call notifyGoLive again.
     */
    private var retryGoLive: () -> Unit = { notifyGoLive() }
    /**
     * Registered while the activity is being constructed, because activity result launchers must
     * be attached before the activity starts.
     */
    private val cameraPermissionRequest = attachPermissionRequestToActivity(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)

    /**
     * LazyThreadSafetyMode.NONE skips locking. The binding is first inflated when onCreate calls
     * setContentView.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { ActivityArtistBroadcast2Binding.inflate(layoutInflater) }
    private val binding by bindingLazy
    /**
     * Holds the orientation subscription. requestDisposables holds backend requests. Both are
     * disposed only in onDestroy.
     */
    private val disposables = CompositeDisposable()
    private val requestDisposables = CompositeDisposable()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Redraws the elapsed-standby label and reposts itself every 900 ms, so the whole-second value
     * never skips. For example, with a start of 10,000 ms and now at 13,500 ms, the label shows 3
     * seconds. It runs until removeCallbacks is called in startStreaming or onPause.
     */
    private val clockTicker = object : Runnable {
        override fun run() {
            val now = System.currentTimeMillis()
            val dur = abs((now - standbyStartMillis) / 1000).toInt()
            binding.standbyClockText.text = resources.getQuantityString(
                R.plurals.standby_elapsed_seconds,
                dur,
                dur
            )
            binding.standbyClockContainer.postDelayed(this, 900)
        }
    }

    /**
     * Holds the stream id, group key and name, and the session start/end calls.
     */
    private val viewModel: ArtistBroadcastActivityVM by viewModels()
    /**
     * Attached while the activity is being constructed. Both observer objects below delegate to it
     * for every callback they do not override.
     */
    private val viewerCountMonitor = ViewerCountMonitor.attach(this)

    /**
     * Wraps the monitor's viewer-count callback so the on-screen count and the peak are updated as
     * well.
     */
    private val viewerCountObserver: Broadcaster.ViewerCountObserver = object : Broadcaster.ViewerCountObserver by viewerCountMonitor {
        override fun onCurrentViewersUpdated(occupancy: Long) {
            Timber.d("PRESENCE_: $occupancy")
            Timber.i("occupancy: $occupancy", true)
            viewerCountMonitor.onCurrentViewersUpdated(occupancy)
            binding.viewerCount.text = occupancy.toString()

            // Keeps the highest occupancy seen. For example, a peak of 9 followed by an update of
            // 12 sets the peak to 12, and a later 7 leaves it at 12.
            if (occupancy > peakViewerCount) {
                peakViewerCount = occupancy.toInt()
            }
        }
    }

    /**
     * Broadcaster callbacks. Those not overridden go straight to viewerCountMonitor, and
     * onBroadcastInfoAvailable and onChatMessage only log without forwarding.
     */
    private val broadcasterObserver: Broadcaster.Observer = object : Broadcaster.Observer by viewerCountMonitor {
        override fun onBroadcastInfoAvailable(id: String, permalink: String) {
            Timber.d("Bambuser")
        }

        override fun onCameraError(error: CameraError) {
            viewerCountMonitor.onCameraError(error)
            Timber.d("Bambuser")
            Sentry.captureMessage("Bambuser: Received camera error: $error")
            // The camera error becomes a generic BasicError, which stops the stream and shows a
            // snackbar.
            handleStreamError(BasicError(0, "Camera error"))
        }

        // The broadcast id arrives once the stream is live on the broadcaster side. The backend is
        // notified here and the view model is told streaming has begun.
        override fun onBroadcastIdAvailable(id: String) {
            Timber.d("Bambuser")
            viewerCountMonitor.onBroadcastIdAvailable(id)
            broadcastId = id
            notifyGoLive()
            viewModel.startStreaming()
        }

        override fun onChatMessage(chat: String) {
            Timber.d("Bambuser")
        }

        override fun onConnectionError(error: ConnectionError, message: String?) {
            viewerCountMonitor.onConnectionError(error, message)
            Timber.d("Bambuser")
            Sentry.captureMessage("Bambuser: Received connection error: $error, $message")
            // Uses the broadcaster's message when there is one, falling back to a fixed text.
            handleStreamError(BasicError(0, message ?: "Connection error"))
        }

        override fun onConnectionStatusChange(status: BroadcastStatus) {
            Timber.d("Received status change: $status")
            viewerCountMonitor.onConnectionStatusChange(status)
            // Reconnection is only reported to the user. The stream state is left as it is.
            if (status == BroadcastStatus.RECONNECTING) {
                snackBars.showResourceWithOk(R.string.broadcast_reconnecting)
            }
        }
    }

    /**
     * Keeps the loading flag and the indicator's visibility in step. Call it instead of setting
     * the flag directly.
     */
    private fun setLoading(loading: Boolean) {
        this.loading = loading
        if (loading) {
            binding.loadingIndicator.visibility = View.VISIBLE
        } else {
            binding.loadingIndicator.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        snackBars = Snackbars(this)
        setContentView(binding.root)
        // Listeners are wired before anything else can trigger state changes.
        setupClickListeners()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        glowAnimation = GlowAnimation(binding.liveIndicator)

        findViewById<View>(R.id.hidden_header).visibility = View.GONE

        // The permission result calls goLive(false), which begins fetching the application id.
        ensurePermissions()

        val activity = this
        // Polls connectivity every 5 s by reposting itself on mainHandler. Any
        // removeCallbacksAndMessages(null) on mainHandler stops this poll.
        mainHandler.post(object : Runnable {
            override fun run() {
                val level = Connectivity.getConnectivityInfo(activity)
                binding.connectivityText.text = level.toString()
                mainHandler.postDelayed(this, 5000)
            }
        })
        // Observation of bandwidth updates is deferred by 100 ms. Like the poll, it is dropped if
        // mainHandler is cleared first.
        mainHandler.postDelayed(
            { doSubscribes() },
            100
        )

        enableActivityImmersiveMode(1, TimeUnit.SECONDS)

        binding.switchCameraButton.visibility = View.VISIBLE

        val alpha = 0.7f
        val themeColor = themeFromActivity().getColor("post_background").withAlpha(alpha)

        binding.controlsBackground.setBackgroundColor(themeColor)
        WindowExt.setSystemBarColor(window, themeColor)
    }

    /**
     * Releases subscriptions, the dialog and the broadcaster. The final
     * removeCallbacksAndMessages(null) clears every pending runnable on mainHandler, including
     * both retries.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        requestDisposables.dispose()
        bandwidthDialog?.dismiss()
        bandwidthDialog = null
        broadcaster?.onActivityDestroy()
        mainHandler.removeCallbacks(retryGoLive)
        mainHandler.removeCallbacks(retryStreamInit)
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Tears down everything that runs while the screen is in front. Any standby or stream is
     * ended, and onResume rebuilds the preview.
     */
    override fun onPause() {
        super.onPause()
        Timber.d("ArtistBroadcast stopped by onPause")

        mainHandler.removeCallbacks(retryStreamInit)
        mainHandler.removeCallbacks(retryGoLive)
        // Passing null clears every runnable and message on mainHandler, including the
        // connectivity poll posted in onCreate.
        mainHandler.removeCallbacksAndMessages(null)

        sensorOrientationChecker.unregister()

        binding.standbyClockContainer.removeCallbacks(clockTicker)
        binding.standbyClockContainer.visibility = View.GONE
        standbyCountDownTimer?.cancel()
        binding.standbyCountdown.visibility = View.GONE
        standbyCountDownTimer = null

        broadcaster?.onActivityPause()

        // Ends a standby session or a stream through the view model before detaching it.
        stopBroadcasting()
        viewModel.detach()
        // Reset so that the goLive call in onResume may issue a new request.
        fetchingApplicationId = false

        binding.cameraPreviewContainer.removeAllViews()
    }

    /**
     * Runs the setup that onPause undoes: orientation tracking, the broadcaster and its preview,
     * and the view model link.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("ArtistBroadcast View return from background")

        val orientation = resources.configuration
        applyOrientationAlpha(orientation)

        sensorOrientationChecker.register()
        // Each orientation value is wrapped in a fresh Configuration so that applyOrientationAlpha
        // can handle it the same way as a real configuration change.
        disposables.add(
            sensorOrientationChecker.observeOrientation()
                .subscribeBy(
                    onNext = {
                        @Suppress("NAME_SHADOWING")
                        val orientation = Configuration()
                        orientation.orientation = it.toInt()
                        applyOrientationAlpha(orientation)
                    },
                    onError = { onError(it) }
                )
        )

        goLive(false)
        attachCameraPreview()
        broadcaster?.onActivityResume()
        viewModel.attach()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientationAlpha(newConfig)
    }

    /**
     * Fades the portrait overlay out in landscape and back in for portrait, each after a 1 s delay
     * and over 500 ms. While streaming it is left alone, and the fade-out is also skipped while
     * loading. fillAfter keeps the final frame after the animation ends.
     */
    private fun applyOrientationAlpha(newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !isStreaming && !loading) {
            val animation = AlphaAnimation(binding.portraitOverlay.alpha, 0f)
            animation.startOffset = 1000
            animation.duration = 500
            animation.fillAfter = true
            // Clearing first stops a running fade, so two animations do not overlap.
            binding.portraitOverlay.clearAnimation()
            binding.portraitOverlay.startAnimation(animation)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && !isStreaming) {
            val animation = AlphaAnimation(binding.portraitOverlay.alpha, 1f)
            animation.startOffset = 1000
            animation.duration = 500
            animation.fillAfter = true
            binding.portraitOverlay.clearAnimation()
            binding.portraitOverlay.startAnimation(animation)
        }
    }

    override fun onStart() {
        super.onStart()
        if (wasInterruptedByBackground) {
            Timber.d("ArtistBroadcast was interrupted by going to background")
            wasInterruptedByBackground = false

            createThemedDialog {
                title = getString(R.string.broadcast_interrupted_title)
                message = getString(R.string.broadcast_interrupted_message)
                negativeLabel = getString(R.string.dialog_close)
                applyThemedDialog(this@ArtistBroadcastActivity2)
            }.show()
        }
    }

    /**
     * Asks before stopping. On confirm, the screen is reset and the post-stream dialog is then
     * shown on the next main-thread turn.
     */
    private fun confirmStopCamera() {
        createThemedDialog {
            title = getString(R.string.stop_broadcast_title)
            message = getString(R.string.stop_broadcast_message)
            positiveLabel = getString(R.string.dialog_confirm)
            negativeLabel = getString(R.string.dialog_decline)
            positiveAction = {
                Timber.d("ArtistBroadcast stopped broadcast by clicking stop")
                stopBroadcasting()
                mainHandler.post { askWhetherToPostStream() }
            }
            applyThemedDialog(this@ArtistBroadcastActivity2)
        }.show()
    }

    private fun switchCamera() {
        Timber.d("ArtistBroadcast switch camera")
        broadcaster?.switchCamera()
    }

    /**
     * Safe to call repeatedly: each branch runs only when its flag is set, and clears that flag.
     * Every error path, pause and stop ends here, and it always restores the controls to the
     * pre-standby layout.
     */
    private fun stopBroadcasting() {
        Timber.i("stopBroadcasting", true)
        if (inStandby) {
            Timber.i("stopBroadcasting: was in standby", true)
            viewModel.endSession()
            inStandby = false
        }
        if (isStreaming) {
            Timber.i("stopBroadcasting: was streaming", true)
            viewModel.finishStreaming()
            isStreaming = false
            // The flag is cleared before the broadcaster is stopped, so no later check sees a
            // stream that is ending.
            broadcaster?.stopBroadcast()
        }
        binding.streamingOverlay.visibility = View.GONE
        binding.poorConnectionWarning.visibility = View.GONE
        binding.standbyButton.visibility = View.VISIBLE
        binding.goLiveButton.visibility = View.GONE
        binding.stopButton.visibility = View.GONE
        binding.liveIndicator.visibility = View.GONE
        glowAnimation.stop()
        binding.switchCameraButton.visibility = View.VISIBLE
        binding.testingConnectionStatus.visibility = View.GONE
        binding.testingConnectionStatus2.visibility = View.GONE
    }

    private fun setupClickListeners() {
        findViewById<View>(R.id.background_toggle).setOnClickListener { toggleBackground(it) }
        binding.switchCameraButton.setOnClickListener { switchCamera() }
        binding.standbyButton.setOnClickListener { onStandbyClicked() }
        binding.goLiveButton.setOnClickListener { confirmGoLive() }
        binding.stopButton.setOnClickListener { confirmStopCamera() }
        binding.liveIndicator.setOnClickListener { confirmStopCamera() }
    }

    /**
     * The colour reflects the new value of highlighted: reddish when true, grey when false.
     */
    private fun toggleBackground(view: View) {
        highlighted = !highlighted
        val color = if (highlighted) Color.rgb(80, 40, 40) else Color.rgb(80, 80, 80)
        view.setBackgroundColor(color)
    }

    /**
     * Entry to standby. It needs a network and an application id, which exists only after a
     * broadcaster was built, and it is ignored while a request is loading.
     */
    private fun onStandbyClicked() {
        Timber.d("ArtistBroadcast go to stand by pressed")
        if (!Network.isOnline(this) || applicationId == null) {
            snackBars.showResourceWithOk(R.string.standby_offline)
            Sentry.captureMessage("onCameraStandbyButton, is offline")
            return
        }

        if (loading) {
            Timber.d("ArtistBroadcast go to stand by press ignored, not ready")
            return
        }

        // Defaults to true, so a user with no saved value sees the first-time wording.
        val firstTimeValue = PreferenceManager.getDefaultSharedPreferences(this)
            .getBoolean(getString(R.string.pref_key_first_standby), true)
        val groupName = viewModel.groupName

        val message = if (firstTimeValue) {
            highlightGroupName(
                getString(R.string.standby_message_first_time, groupName),
                groupName
            )
        } else {
            highlightGroupName(
                getString(R.string.standby_message, groupName),
                groupName
            )
        }
        Timber.d("ArtistBroadcast show you are going to standby popup -  group $groupName")
        // The dialog's callback value is passed on as firstTimeValue.
        createStandbyDialog(message, firstTimeValue) {
            tryEnterStandby(
                viewModel.groupKey,
                it
            )
        }.show()
    }

    /**
     * Marks the stream as standby on the backend, first creating a stream if the view model has no
     * stream id. After a successful fetchStreamId, the method calls itself again with the id now
     * set.
     */
    private fun tryEnterStandby(groupKey: String, firstTimeValue: Boolean) {
        val streamId = viewModel.streamId
        if (streamId == null) {
            Timber.d("ArtistBroadcast can't go to standby no stream Id, fetching stream Id")
            fetchStreamId(groupKey, firstTimeValue)
            return
        }
        Timber.d("ArtistBroadcast notify backed, artist in standby")
        setLoading(true)
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the views are changed.
        updateLiveStreamStatus.setStandby(viewModel.streamId?.toLong() ?: 0L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {
                    setLoading(false)
                    enterStandby()
                },
                onError = { onStandByError(it) }
            )
            .addTo(requestDisposables)
    }

    /**
     * Switches the controls to standby. Go-live stays disabled for the 5 s countdown, and the
     * clock starts from the current time.
     */
    private fun enterStandby() {
        binding.standbyCountdown.visibility = View.VISIBLE
        binding.standbyButton.visibility = View.GONE
        binding.goLiveButton.visibility = View.VISIBLE
        binding.stopButton.visibility = View.GONE
        binding.switchCameraButton.visibility = View.VISIBLE
        viewModel.beginSession()
        inStandby = true
        binding.standbyClockContainer.visibility = View.VISIBLE
        standbyStartMillis = System.currentTimeMillis()
        binding.standbyClockContainer.post(clockTicker)
        binding.goLiveButton.isEnabled = false
        Timber.i("enterStandby")
        Timber.d("ArtistBroadcast start standby counter")
        // Counts down from 5 s with 1 s ticks. Integer division shows, for example, 4,950 ms
        // remaining as 4. onFinish hides the counter and enables go-live.
        standbyCountDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.standbyCountdown.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                binding.standbyCountdown.visibility = View.GONE
                binding.goLiveButton.isEnabled = true
            }
        }.start()
    }

    /**
     * Creates a stream for the group, stores its id in the view model and retries standby. A
     * failure goes to onFetchStreamError.
     */
    private fun fetchStreamId(groupKey: String, firstTimeValue: Boolean) {
        setLoading(true)
        Timber.d("ArtistBroadcast fetching livestream Id")
        createLiveStream.createStream(groupKey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    setLoading(false)
                    viewModel.streamId = it.streamId
                    Timber.d("ArtistBroadcast fetch stream Id : ${viewModel.streamId}")
                    tryEnterStandby(groupKey, firstTimeValue)
                },
                onError = { onFetchStreamError(it.toBasicError()) }
            )
            .addTo(requestDisposables)
    }

    private fun onFetchStreamError(error: BasicError) {
        Sentry.captureMessage("fetchStreamError")
        handleStreamError(error)
    }

    /**
     * Going live needs a connection and a confirmation. Confirming starts the stream and hides the
     * portrait overlay at once.
     */
    private fun confirmGoLive() {
        if (!Network.isOnline(this)) {
            snackBars.showResourceWithOk(R.string.no_connection_go_live)
            return
        }

        Timber.i("Go live clicked, show popup")

        createThemedDialog {
            title = getString(R.string.broadcast_dialog_title)
            message = getString(R.string.go_live_confirm_message)
            positiveLabel = getString(R.string.dialog_confirm)
            negativeLabel = getString(R.string.dialog_decline)
            positiveAction = {
                startStreaming()
                binding.portraitOverlay.alpha = 0f
            }
            applyThemedDialog(this@ArtistBroadcastActivity2)
        }.show()
    }

    /**
     * isStreaming is set before goLive(true), so a pending uplink result in showConnectionStatus
     * can start the broadcast. The standby clock is stopped here.
     */
    private fun startStreaming() {
        Timber.i("Start streaming")
        isStreaming = true
        binding.standbyButton.visibility = View.GONE
        binding.goLiveButton.visibility = View.GONE
        binding.stopButton.visibility = View.VISIBLE
        binding.liveIndicator.visibility = View.VISIBLE
        glowAnimation.start()
        binding.standbyClockContainer.removeCallbacks(clockTicker)
        binding.standbyClockContainer.visibility = View.GONE
        goLive(true)
        streamStartMillis = System.currentTimeMillis()
        binding.testingConnectionStatus.visibility = View.VISIBLE
        binding.testingConnectionStatus2.visibility = View.VISIBLE
    }

    private fun ensurePermissions() {
        checkPermission()
    }

    /**
     * Only Granted and Rejected are handled. Any other result leaves permissionGranted false, so
     * goLive keeps returning early.
     */
    private fun checkPermission() {
        cameraPermissionRequest.launch {
            when {
                it is PermissionRequest.Result.Granted -> {
                    permissionGranted = true
                    goLive(false)
                }
                it == PermissionRequest.Result.Rejected -> showPermissionFailure()
            }
        }
    }

    /**
     * Closing this dialog ends the activity, because broadcasting cannot go on without the
     * permissions.
     */
    private fun showPermissionFailure() {
        createThemedDialog {
            title = getString(R.string.broadcast_dialog_title)
            message = getString(R.string.broadcast_permission_required)
            positiveLabel = getString(R.string.dialog_close)
            positiveAction = { finish() }
            applyThemedDialog(this@ArtistBroadcastActivity2)
        }.show()
    }

    /**
     * If a broadcaster exists, it goes straight to startBroadcast. Otherwise it creates a stream
     * once to get the application id and stream id, then calls startBroadcast with them. A failure
     * schedules a retry after 10 s.
     */
    private fun goLive(justStartedStreaming: Boolean) {
        if (!permissionGranted) {
            Timber.i("Go live fail, no permission to stream")
            return
        }
        if (broadcaster != null) {
            Timber.i("have broadcaster, use it")
            startBroadcast(null, justStartedStreaming)
        } else if (!fetchingApplicationId) {
            Timber.i("Does not have broadcaster, fetch application Id")
            fetchingApplicationId = true
            setLoading(true)
            createLiveStream
                .createStream(viewModel.groupKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        mainHandler.removeCallbacks(retryStreamInit)
                        setLoading(false)
                        viewModel.streamId = it.streamId

                        val streamId = viewModel.streamId
                        val groupKey = viewModel.groupKey
                        val applicationId = it.applicationId
                        Timber.i("Broadcaster application Id fetched $streamId $groupKey $applicationId, start broadcast")
                        startBroadcast(it.applicationId, justStartedStreaming)
                    },
                    onError = { onInitStreamError(it.toBasicError()) }
                )
                .addTo(requestDisposables)
        }
    }

    /**
     * Clears fetchingApplicationId before the retry is posted, so that the retried goLive(false)
     * can send a new request.
     */
    private fun onInitStreamError(error: BasicError) {
        Sentry.captureMessage("initStreamError")
        handleStreamError(error)
        fetchingApplicationId = false
        mainHandler.postDelayed(retryStreamInit, 10000)
    }

    /**
     * Reports the stream as live to the backend only when both the stream id and the broadcast id
     * are known. Otherwise it does nothing. Failures retry every 2 s through retryGoLive.
     */
    private fun notifyGoLive() {
        if (viewModel.streamId != null && broadcastId != null) {
            val streamId = viewModel.streamId
            val groupKey = viewModel.groupKey
            Timber.i("Notify go live: \$$streamId $groupKey $broadcastId")
            streamGoLive.goLive(viewModel.streamId ?: 0L, true, broadcastId ?: "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { onNotifyGoLiveError(it) },
                    onComplete = {
                        Timber.i("Notify go live success")
                        Timber.i("goLive", true)
                        mainHandler.removeCallbacks(retryGoLive)
                    }
                )
                .addTo(requestDisposables)
        }
    }

    private fun onNotifyGoLiveError(error: Throwable) {
        onNotifyGoLiveError(error.toBasicError())
    }

    /**
     * Logs and reports the failure without stopping the stream, then schedules another attempt.
     */
    private fun onNotifyGoLiveError(error: BasicError) {
        Timber.e(error.exception, "OnNotifyGoLive error ${error.errorMessage}")
        Sentry.captureMessage("onNotifyGoLiveError ")
        error.exception?.let { Sentry.captureException(it) }
        mainHandler.postDelayed(retryGoLive, 2000)
    }

    private fun onStandByError(error: Throwable) {
        onStandByError(error.toBasicError())
    }

    /**
     * A standby failure resets the screen like any stream error.
     */
    private fun onStandByError(error: BasicError) {
        Timber.e(error.exception, "OnStandbyError: ${error.errorMessage}")
        Sentry.captureMessage("onStandByError ")
        handleStreamError(error)
    }

    private fun onError(error: Throwable) {
        handleStreamError(error.toBasicError())
    }

    /**
     * Shared error path: it logs, reports to Sentry, shows the message, stops any standby or
     * stream, and clears loading.
     */
    fun handleStreamError(error: BasicError) {
        Timber.e(error.exception, "Stream error ${error.errorMessage}")
        Sentry.captureMessage(": Stream error ${error.errorMessage}")
        error.exception?.let { Sentry.captureException(it) }
        snackBars.showMessageWithOk(error.errorMessage)
        stopBroadcasting()
        setLoading(false)
    }

    /**
     * On the first call with an id, it builds the broadcaster, attaches the preview and resumes
     * it. Until a test has passed, it runs the uplink test and remembers whether to start when the
     * test finishes. Otherwise it starts only for a real go-live. For example, onResume's
     * goLive(false) never starts a stream.
     */
    private fun startBroadcast(applicationId: String?, justStartedStreaming: Boolean) {
        if (broadcaster == null && applicationId != null) {
            this.applicationId = applicationId
            broadcaster = Broadcaster(this, applicationId, broadcasterObserver)
            attachCameraPreview()
            broadcaster?.onActivityResume()
            broadcaster?.setViewerCountObserver(viewerCountObserver)
        }
        if (!connectionTested) {
            startBroadcastWhenTested = justStartedStreaming
            startUplinkTest()
        } else {
            if (justStartedStreaming) {
                broadcaster?.startBroadcast()
            }
        }
    }

    /**
     * Inflates a fresh preview into the emptied container and hands its SurfaceView to the
     * broadcaster, if one exists.
     */
    private fun attachCameraPreview() {
        binding.cameraPreviewContainer.removeAllViews()
        val preview = LayoutInflater.from(this).inflate(
            R.layout.camera_preview,
            binding.cameraPreviewContainer,
            true
        )
        broadcaster?.setCameraSurface(preview.findViewById<SurfaceView>(R.id.camera_surface))
    }

    /**
     * Shows a non-cancelable bandwidth dialog, then starts the broadcaster's uplink test.
     */
    private fun startUplinkTest() {
        bandwidthDialog?.dismiss()
        bandwidthDialog = BandwidthDialogFragment().apply { isCancelable = false }
        bandwidthDialog?.show(supportFragmentManager, "bandwidth")
        uplinkTestRunning = true
        broadcaster?.startUplinkTest()
    }

    fun setUplinkTestRunning(uplinkTestRunning: Boolean) {
        this.uplinkTestRunning = uplinkTestRunning
    }

    private fun doSubscribes() {
        bandwidthSubject.liveDataValue.observe(
            this,
            Observer { updateConnectionStatus(it, binding.testingConnectionStatus, binding.testingConnectionStatus2) }
        )
    }

    /**
     * Turns a bitrate into a status, shows the poor-connection warning only for POOR, and updates
     * the labels. It is skipped entirely while the uplink test is running.
     */
    private fun updateConnectionStatus(averageBitrateKbps: Long, tv: TextView, bv: TextView) {
        if (uplinkTestRunning) {
            return
        }
        val status = toConnectionStatus(averageBitrateKbps)
        binding.poorConnectionWarning.visibility = if (status == ConnectionStatus.POOR) View.VISIBLE else View.GONE

        showConnectionStatus(false, status, tv, bv)
    }

    /**
     * For example, 100 kbps is POOR, 200 is AVERAGE, and 256 or more is GOOD.
     */
    private fun toConnectionStatus(averageBitrateKbps: Long): ConnectionStatus {
        return when {
            averageBitrateKbps < poorConnectionThreshold -> {
                Timber.i("setConnectionStatus(Poor) : $averageBitrateKbps")
                ConnectionStatus.POOR
            }
            averageBitrateKbps < 256 -> {
                Timber.i("setConnectionStatus(Average) : $averageBitrateKbps")
                ConnectionStatus.AVERAGE
            }
            else -> {
                Timber.i("setConnectionStatus(Good) : $averageBitrateKbps")
                ConnectionStatus.GOOD
            }
        }
    }

    /**
     * Fills both status labels. A POOR result never marks the connection as tested, so a pending
     * start waits. An AVERAGE or GOOD result sets connectionTested and, if a go-live is waiting
     * and streaming is still on, starts the broadcast once.
     */
    fun showConnectionStatus(
        isTesting: Boolean,
        connectionStatus: ConnectionStatus,
        testingConnectionStatus: TextView,
        testingConnectionStatus2: TextView
    ) {
        when (connectionStatus) {
            ConnectionStatus.POOR -> {
                testingConnectionStatus.setText(R.string.connection_poor)
                testingConnectionStatus2.setText(
                    if (isTesting) R.string.connection_poor_detail_testing else R.string.connection_poor_detail
                )
                testingConnectionStatus.setTextColor(Color.RED)
            }
            ConnectionStatus.AVERAGE -> {
                testingConnectionStatus.setText(R.string.connection_average)
                testingConnectionStatus2.setText(R.string.connection_average_detail)
                testingConnectionStatus.setTextColor(Color.YELLOW)
                connectionTested = true
            }
            ConnectionStatus.GOOD -> {
                testingConnectionStatus.setText(R.string.connection_good)
                testingConnectionStatus2.setText(R.string.connection_good_detail)
                testingConnectionStatus.setTextColor(Color.GREEN)
                connectionTested = true
            }
        }
        if (connectionTested && startBroadcastWhenTested && isStreaming) {
            startBroadcastWhenTested = false
            broadcaster?.startBroadcast()
        }
    }

    /**
     * While streaming, back asks before ending. On confirm, it stops the stream, shows the
     * post-stream dialog, and sets the preview up again with goLive(false).
     */
    override fun onBackPressed() {
        if (isStreaming) {
            createThemedDialog {
                title = getString(R.string.broadcast_dialog_title)
                message = getString(R.string.end_broadcast_message)
                positiveLabel = getString(R.string.dialog_close)
                negativeLabel = getString(uk.co.valroro.lib.dialog.R.string.dialog_negative)
                positiveAction = {
                    stopBroadcasting()
                    mainHandler.post {
                        askWhetherToPostStream()
                        goLive(false)
                    }
                }
                applyThemedDialog(this@ArtistBroadcastActivity2)
            }.show()
        } else {
            Timber.d("ArtistBroadcast exit by back button")
            super.onBackPressed()
        }
    }

    /**
     * Returns RESULT_OK with the stream id as a string and the group key when a post should be
     * created, and RESULT_CANCELED otherwise.
     */
    private fun finishWithResult(openCreatePost: Boolean) {
        val intent = Intent()
        if (openCreatePost) {
            intent.putExtra("livestream_id", viewModel.streamId?.toString())
            intent.putExtra("group_key_param", viewModel.groupKey)
            setResult(Activity.RESULT_OK, intent)
        } else {
            setResult(Activity.RESULT_CANCELED, intent)
        }
        finish()
    }

    /**
     * Asks whether to post the finished stream. Either answer finishes the activity through
     * finishWithResult.
     */
    private fun askWhetherToPostStream() {
        val groupName = viewModel.groupName
        val result = highlightGroupName(
            getString(R.string.post_stream_message, groupName),
            groupName
        )
        createThemedDialog {
            title = getString(R.string.post_stream_title)
            message = result
            positiveLabel = getString(R.string.dialog_confirm)
            negativeLabel = getString(R.string.dialog_decline)
            positiveAction = { finishWithResult(true) }
            negativeAction = { finishWithResult(false) }
            applyThemedDialog(this@ArtistBroadcastActivity2)
        }.show()
    }

    /**
     * Bolds the first occurrence of the name. For example, "Post to Band?" with "Band" gives index
     * 8 and end 12. A missing name leaves the text unstyled, and a null name returns the plain
     * string.
     */
    private fun highlightGroupName(message: String, nameToHighlight: String?): CharSequence {
        return if (nameToHighlight == null) {
            message
        } else {
            SpannableString(message)
                .apply {
                    val groupNameIndex = message.indexOf(nameToHighlight)
                    val endIndex = groupNameIndex + nameToHighlight.length
                    if (groupNameIndex != -1) {
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            groupNameIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
        }
    }

    companion object {
        /**
         * Lower bitrate bound for AVERAGE, in the same kbps units as toConnectionStatus.
         */
        val poorConnectionThreshold = 128

        /**
         * Builds the launch intent with the group key under "group_key_param", the same key
         * finishWithResult puts on its result.
         */
        fun createIntent(context: Context, groupKey: String): Intent {
            val intent = Intent(context, ArtistBroadcastActivity2::class.java)
            intent.putExtra("group_key_param", groupKey)
            return intent
        }
    }
}
