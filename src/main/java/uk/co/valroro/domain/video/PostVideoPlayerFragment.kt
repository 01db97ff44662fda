/*
 * Plays a post's video full screen in an ExoPlayer and shows like, comment and share controls over
 * it. The view model drives the screen through LiveData: a successful playback state makes
 * preparePlayer build a new player and attach listeners, and a post state decides which controls
 * are visible. Player state changes arrive as an Rx stream, where the first ready, ended and error
 * states send analytics events or open a retry dialog, and every state redraws the overlays in
 * updatePageState. Playback pauses on pause and stop, and the position is handed to the view model
 * when instance state is saved. When the view is destroyed, the abort position is reported, then
 * the player is released and the orientation is locked back to portrait.
 */
package uk.co.valroro.domain.video

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.findNavController
import com.twitter.sdk.android.tweetcomposer.TweetComposer
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.post.CommentType
import uk.co.valroro.domain.post.CommentsFragmentV2
import uk.co.valroro.domain.video.PostVideoPlayerViewModel.OnShare
import uk.co.valroro.domain.video.PostVideoPlayerViewModel.PlaybackState
import uk.co.valroro.domain.video.PostVideoPlayerViewModel.PostState
import uk.co.valroro.feature.account.ui.ensureFragmentEmailConfirmed
import uk.co.valroro.helpers.ShareHelper
import uk.co.valroro.kernel.ext.enableFragmentImmersiveMode
import uk.co.valroro.kernel.ext.keepScreenOn
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.createFragmentThemedDialog
import uk.co.valroro.navigation.navigateTo
import uk.co.valroro.ui.Snackbars

abstract class PostVideoPlayerFragment : Fragment(R.layout.f0) {

    @AndroidEntryPoint
    class EntryPoint : Hilt_PostVideoPlayerFragment_EntryPoint()

    @Inject
    lateinit var shareFacebook: ShareFacebook

    @Inject
    lateinit var shareHelper: ShareHelper

    @Inject
    lateinit var exoPlayerFactory: PostExoPlayerFactory

    /**
     * Scoped to this fragment, so the view model survives configuration changes such as rotation,
     * which enableSensorOrientation allows.
     */
    private val viewModel: PostVideoPlayerViewModel by viewModels()

    /**
     * Null until preparePlayer creates a player and again after onDestroyView releases it, which
     * is why every use goes through a safe call.
     */
    private var exoPlayer: ExoPlayer? = null

    private lateinit var videoControlsOverlay: View
    private lateinit var videoControlsOverlayBg: Drawable
    private lateinit var videoControlsContainer: ViewGroup

    private lateinit var playerView: PlayerView
    private lateinit var playbackStateInfo: TextView
    private lateinit var playbackProgressBar: ProgressBar

    private lateinit var videoCommentButton: LinearLayout
    private lateinit var shareAllButton: ImageView
    private lateinit var shareFbButton: ImageView
    private lateinit var tweetButton: ImageView
    private lateinit var postVideoOptionsLayout: View
    private lateinit var postVideoDivider: View
    private lateinit var shareLabel: TextView
    private lateinit var postVideoOptionsBottom: View

    private lateinit var overlayLikeButton: ProgressLikeButton

    private lateinit var overlayCloseButton: View

    /**
     * Assigned in onViewCreated; logError and the LiveData failure handlers throw
     * UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var snackbars: uk.co.valroro.ui.Snackbars

    /**
     * Holds the player-state subscriptions; it is cleared when a new player is prepared and when
     * the view is destroyed, so listeners from an earlier player or view are dropped.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keepScreenOn()
    }

    /**
     * Paired with lockPortrait in onDestroyView: the video screen may rotate with the device, and
     * leaving the screen returns the activity to portrait.
     */
    private fun enableSensorOrientation() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    private fun logError(str: String, e: Throwable) {
        Timber.e(e, str)
        snackbars.showErrorSnackbar(e)
    }

    /**
     * reportPlaybackPosition must run before the player is released and nulled, otherwise it would
     * always report 0 seconds.
     */
    override fun onDestroyView() {
        lockPortrait()
        disposables.clear()

        reportPlaybackPosition()

        exoPlayer?.release()
        exoPlayer = null

        super.onDestroyView()
    }

    private fun bindViews(view: View) {
        videoControlsContainer = view.findViewById(R.id.C9)
        videoControlsOverlay = view.findViewById(R.id.zb)
        playbackProgressBar = view.findViewById(R.id.f8)
        playbackStateInfo = view.findViewById(R.id.g8)
        playerView = view.findViewById(R.id.h8)
        postVideoOptionsLayout = view.findViewById(R.id.B8)
        videoCommentButton = view.findViewById(R.id.yb)
        shareAllButton = view.findViewById(R.id.Ab)
        shareFbButton = view.findViewById(R.id.Bb)
        tweetButton = view.findViewById(R.id.Cb)
        postVideoDivider = view.findViewById(R.id.A8)
        shareLabel = view.findViewById(R.id.da)
        postVideoOptionsBottom = view.findViewById(R.id.C8)
        overlayLikeButton = view.findViewById(R.id.U7)
        overlayCloseButton = view.findViewById(R.id.T7)
    }

    private fun lockPortrait() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop with the view; a failed Result
     * only shows a snackbar and leaves the current player untouched.
     */
    private fun observeViewModel() {
        with(viewModel) {
            playbackStateLiveData.observe(viewLifecycleOwner) { play ->
                play.fold(
                    onSuccess = { preparePlayer(it) },
                    onFailure = snackbars::showErrorSnackbar
                )
            }
            postStateLiveData.observe(viewLifecycleOwner) { postState ->
                postState.fold(
                    onSuccess = { updatePostState(it) },
                    onFailure = snackbars::showErrorSnackbar
                )
            }
        }
    }

    private fun handleShare(share: OnShare) {
        when (share) {
            is OnShare.Facebook -> shareFacebook(share.url)
            is OnShare.Post -> shareHelper.shareLinkWithText(share.url, share.author, requireActivity(), share.content)
            is OnShare.Twitter -> TweetComposer.Builder(requireActivity()).e(share.url).d()
        }
    }

    /**
     * The loading state stays on until updatePostState clears it, which needs the view model to
     * post a new post state after toggling.
     */
    private fun onLikeClicked() {
        overlayLikeButton.setLoading(true)
        viewModel.toggleLike()
    }

    private fun preparePlayer(state: PlaybackState) {
        with(playerView) {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            useController = true
            hideController()

            // The previous player is released before the factory makes a new one, so a second
            // playback state, for example after a retry, does not leave an old player running.
            exoPlayer?.release()
            // Inside onPrepare the receiver is the new player: it is attached to playerView, old
            // subscriptions are cleared before setupListeners subscribes to this player's states,
            // and setMediaItems resets the position before seekTo restores positionMs when present
            // (45000 resumes at 45 s).
            exoPlayer = exoPlayerFactory.create(
                context = requireActivity(),
                onPrepare = {
                    setPlayWhenReady(true)
                    player = this

                    disposables.clear()
                    setupListeners()

                    val media = MediaItem.fromUri(state.uri)

                    setMediaItems(listOf(media), true)
                    state.positionMs?.let { pos -> seekTo(pos) }
                },
                configurePlayer = { prepare() }
            )
        }
    }

    private fun updatePostState(state: PostState) {
        overlayLikeButton.setLoading(false)
        // Liking is hidden when not allowed; whether the button shows as liked comes separately
        // from likedLiveData.
        overlayLikeButton.isVisible = state.allowLiking

        videoCommentButton.isVisible = state.allowCommenting

        // Post Video Footer
        postVideoDivider.isVisible = state.allowSharing
        shareLabel.isVisible = state.allowSharing
        postVideoOptionsBottom.isVisible = state.allowSharing
    }

    /**
     * Builds the dialog without showing it; each caller calls show() and passes the action for the
     * positive button.
     */
    private fun retryDialog(onRetry: () -> Unit): ThemedDialog {
        return createFragmentThemedDialog(this) {
            it.setTitle(getString(R.string.v5))
            it.setPositiveLabel(getString(R.string.R4))
            it.setPositiveAction { onRetry() }
        }
    }

    /**
     * Pauses unconditionally here, while onStop pauses only if the player is still playing.
     */
    override fun onPause() {
        with(exoPlayer) {
            this?.pause()
        }
        super.onPause()
    }

    private fun setupCloseButton() {
        overlayCloseButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupCommentButton() {
        videoCommentButton.setOnClickListener {
            if (ensureFragmentEmailConfirmed()) {
                val args = CommentsFragmentV2.createArguments(
                    postId = viewModel.postId.toLong(),
                    commentType = CommentType.POST
                )
                findNavController().navigateTo(R.id.g, args)
            }
        }
    }

    private fun setupLikeControls() {
        overlayLikeButton.setOnClickListener { onLikeClicked() }
        viewModel.likedLiveData.observe(viewLifecycleOwner) { liked ->
            overlayLikeButton.isSelected = liked
        }
    }

    override fun onStop() {
        super.onStop()
        exoPlayer?.run {
            if (isPlaying) {
                pause()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The current player is passed to the view model before the state bundle is written.
        exoPlayer?.let(viewModel::savePlaybackPosition)
        super.onSaveInstanceState(outState)
    }

    @SuppressLint("CheckResult")
    private fun setupListeners() {
        // share() lets the four subscriptions below use one upstream, but distinctUntilChanged and
        // doOnNext run per subscriber, so each state change is logged once for every subscription.
        playerView.observeCombinedState()
            .share()
            .distinctUntilChanged()
            .doOnNext {
                Timber.d(it.toString())
            }
            .run {
                // take(1) with firstOrError yields the first matching state only; if the stream
                // completes without a match, a NoSuchElementException reaches onError and
                // logError.
                val firstEnded = this.filter { it.playbackState == Player.STATE_ENDED }
                    .take(1)
                    .firstOrError()
                    .doOnSuccess { Timber.d("Consumed first instance of STATE_ENDED") }

                val firstReady = this.filter { it.playbackState == Player.STATE_READY }
                    .take(1)
                    .firstOrError()
                    .doOnSuccess { Timber.d("Consumed first instance of STATE_ENDED") }

                // On the first error the controller is hidden, the overlays redrawn, and a dialog
                // lets the user ask the view model to load the video URL again; a later error on
                // the same player shows no dialog, because this subscription has already finished.
                val firstError = this.filter { it.playbackException != null }
                    .take(1)
                    .firstOrError()
                    .doOnSuccess { Timber.d("Consumed first instance of STATE_READY") }

                // each of these reacts only to the first matching state

                firstError.subscribeBy(
                    onError = { logError("Failed to consume first instance of STATE_ENDED", it) },
                    onSuccess = {
                        it.playbackException?.let { e ->
                            Timber.e(e, "Player encountered error")
                        }
                        playerView.hideController()
                        updatePageState(it)
                        retryDialog { viewModel.loadVideoUrl() }.show()
                    }
                ).addTo(disposables)

                // The play-start event is sent once per prepared player, on its first ready state.
                firstReady.subscribeBy(
                    onError = { logError("Failed to consume first instance of STATE_READY", it) },
                    onSuccess = { viewModel.sendVideoPlayStartEvent() }
                ).addTo(disposables)

                // The finish event is sent on the first ended state only; replaying to the end on
                // the same player sends nothing more.
                firstEnded.subscribeBy(
                    onError = { logError("Failed to consume first instance of STATE_ENDED", it) },
                    onSuccess = {
                        viewModel.sendVideoPlayFinishEvent()
                        playerView.hideController()
                        updatePageState(it)
                    }
                ).addTo(disposables)

                // This subscription redraws on every distinct state, so on the first ended or
                // error state updatePageState runs here as well as in the one-shot handler.
                subscribeBy(
                    onError = { logError("Failed to update overlays", it) },
                    onNext = { updatePageState(it) }
                ).addTo(disposables)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enableSensorOrientation()
        enableFragmentImmersiveMode()
        bindViews(view)

        snackbars = Snackbars(view)
        // This dimming background is used only when playback has ended and the controller is not
        // fully visible.
        videoControlsOverlayBg = ColorDrawable(ContextCompat.getColor(view.context, R.color.c))

        setupLikeControls()
        setupShareControls()
        setupCommentButton()
        setupCloseButton()
        observeViewModel()
    }

    private fun setupShareControls() {
        // Captured by the click listeners so that a failed share result can be retried with the
        // same type; it stays null until a share button is tapped.
        var shareType: ShareType? = null
        shareFbButton.setOnClickListener {
            shareType = ShareType.FACEBOOK
            viewModel.share(ShareType.FACEBOOK)
        }
        tweetButton.setOnClickListener {
            shareType = ShareType.TWITTER
            viewModel.share(ShareType.TWITTER)
        }
        shareAllButton.setOnClickListener {
            shareType = ShareType.ALL
            viewModel.share(ShareType.ALL)
        }
        viewModel.shareEventLiveData.observeSingleEvent(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // Reached only when the result succeeded, so getOrThrow returns the share instead
                // of throwing.
                handleShare(result.getOrThrow())
            } else {
                // With no share type recorded yet, a failure shows no dialog.
                shareType?.let { type ->
                    retryDialog { viewModel.share(type) }.show()
                }
            }
        }
    }

    private fun setPlaybackProgressVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden views also give up their layout space.
        playbackProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
        playbackStateInfo.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun reportPlaybackPosition() {
        val position =
            exoPlayer?.let { TimeUnit.MILLISECONDS.toSeconds(it.getCurrentPosition()) } ?: 0L

        viewModel.sendVideoPlayAbortEvent(position)
    }

    private fun updatePageState(state: PlayerCombinedState) {
        when (state.playbackState) {
            Player.STATE_READY -> {
                // The playing and paused branches currently set identical values: no overlay
                // background, overlay only while the controller is fully shown, no progress and no
                // options.
                if (state.playing) {
                    // player is playing
                    videoControlsOverlay.background = null
                    videoControlsOverlay.isVisible = state.controllerFullyVisible
                    setPlaybackProgressVisible(false)
                    postVideoOptionsLayout.isVisible = false
                } else {
                    // player is paused
                    videoControlsOverlay.background = null
                    videoControlsOverlay.isVisible = state.controllerFullyVisible
                    setPlaybackProgressVisible(false)
                    postVideoOptionsLayout.isVisible = false
                }
            }
            Player.STATE_BUFFERING -> {
                // player is buffering
                setPlaybackProgressVisible(true)
                videoControlsOverlay.isVisible = true
                postVideoOptionsLayout.isVisible = false
            }
            Player.STATE_ENDED -> {
                // player reached end of stream
                setPlaybackProgressVisible(false)
                with(videoControlsOverlay) {
                    // A fully shown controller gets a clear overlay without the options; otherwise
                    // the overlay is dimmed and the post options are offered.
                    if (state.controllerFullyVisible) {
                        background = null
                        isVisible = true
                        postVideoOptionsLayout.isVisible = false
                    } else {
                        background = videoControlsOverlayBg
                        isVisible = true
                        postVideoOptionsLayout.isVisible = true
                    }
                }
            }
            Player.STATE_IDLE -> {
                // player is idle, not prepared or failed
                setPlaybackProgressVisible(false)
                with(videoControlsOverlay) {
                    background = null
                    isVisible = state.controllerFullyVisible
                    postVideoOptionsLayout.isVisible = false
                }

            }
        }
    }

    companion object {
        /**
         * These keys must match the names the fragment's argument readers use.
         */
        fun createArguments(videoId: String, postId: String, liked: Boolean) = bundleOf(
            "videoId" to videoId,
            "postId" to postId,
            "liked" to liked
        )
    }

}
