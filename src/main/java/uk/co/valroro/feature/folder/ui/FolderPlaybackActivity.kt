/*
 * Plays a folder item and links a media controller to an on-screen presenter. onCreate inflates
 * the layout and builds the presenter and snackbar helper from the root view. When the intent
 * carries all three extras, it asks the media browser to play the album and starts observing after
 * the playback-request stream emits. Otherwise it starts observing at once. observePlayer turns
 * player state, metadata and connectivity streams into LiveData bound to this activity, and sends
 * the presenter's UI events back to the player as commands.
 */
package uk.co.valroro.feature.folder.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.toLiveData
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.BackpressureStrategy
import java.net.HttpURLConnection
import javax.inject.Inject
import timber.log.Timber
import kotlin.properties.Delegates
import uk.co.valroro.feature.folder.R
import uk.co.valroro.feature.locale.wrapWithLocale
import uk.co.valroro.feature.theme.wrapWithCustomTheme
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent
import uk.co.valroro.lib.rx.network.RxNetwork
import uk.co.valroro.ui.Snackbars

@AndroidEntryPoint
class FolderPlaybackActivity : Hilt_FolderPlaybackActivity() {

    @Inject
    lateinit var playerViewStateStream: PlayerViewStateStream

    @Inject
    lateinit var rxNetwork: RxNetwork

    /**
     * Read from the intent extras on every access, so a missing key or missing extras give null.
     */
    private val childId: String? get() = intent.extras?.getString("CHILD_ID")

    private val parentId: String? get() = intent.extras?.getString("PARENT_ID")

    /**
     * Bundle.getBoolean returns false for a missing key, so this is null only when the intent has
     * no extras at all.
     */
    private val isMusic: Boolean? get() = intent.extras?.getBoolean("IS_MUSIC")

    /**
     * Created when the activity is constructed, before onCreate; its mediaController LiveData is
     * observed in observePlayer.
     */
    private val playerConnection = attachToActivity()

    private val mediaBrowserController = mediaBrowserController()

    /**
     * Reading either delegate before onCreate assigns it throws IllegalStateException, so
     * observePlayer must only run after both are set.
     */
    private var musicPlayerPresenter by Delegates.notNull<MusicPlayerPresenter>()
    private var snackbars by Delegates.notNull<Snackbars>()

    /**
     * A 403 response as the direct cause gets a fixed message. Any other cause, including a null
     * one, falls through to the generic error snackbar.
     */
    private fun handlePlaybackException(e: PlaybackException) {
        val cause = e.cause
        if (
            cause is HttpDataSource.InvalidResponseCodeException &&
            cause.responseCode == HttpURLConnection.HTTP_FORBIDDEN
        ) {
            snackbars.showSnackbarNow(getString(R.string.playlist_no_sd_error))
        } else {
            snackbars.showErrorSnackbar(e)
        }
    }

    private fun observePlayer() {
        // Each controller the LiveData emits registers a fresh set of observers, all tied to this
        // activity's lifecycle. The player error is checked on every state update, so a lasting
        // error is reported again with each emission.
        playerConnection.mediaController.observe(this) { player ->
            // Handle state updates from the player.
            (
                playerViewStateStream.eventsAsState(player, musicPlayerPresenter.updateDelay)
                    .toFlowable(BackpressureStrategy.LATEST)
            ).toLiveData().observe(this) { state ->
                musicPlayerPresenter.updateViewState(state)

                // Check and report playback error.
                player.playerError?.let { e ->
                    handlePlaybackException(e)
                }
            }

            // Handle player metadata updates.
            (
                player.onMediaMetadataChanged()
                    .toFlowable(BackpressureStrategy.LATEST)
            ).toLiveData().observe(this, musicPlayerPresenter::bindMetadata)

            // Binds the metadata the player already holds right away, rather than waiting for the
            // change stream.
            musicPlayerPresenter.bindMetadata(player.mediaMetadata)

            // Repeat mode is tracked locally, starting from the player's current mode.
            var repeatMode = player.repeatMode

            // Forward UI events from the presenter to the player.
            musicPlayerPresenter.eventListener = { event ->
                when (event) {
                    MusicPlayerPresenter.Event.Play -> player.play()
                    MusicPlayerPresenter.Event.Pause -> player.pause()

                    MusicPlayerPresenter.Event.FastForward -> {
                        // Seeking forward is skipped once playback has ended.
                        if (player.playbackState != Player.STATE_ENDED) {
                            player.seekForward()
                        }
                    }

                    MusicPlayerPresenter.Event.Rewind ->
                        player.seekBack()

                    MusicPlayerPresenter.Event.SkipNext ->
                        player.seekToNext()

                    MusicPlayerPresenter.Event.SkipPrevious ->
                        player.seekToPrevious()

                    MusicPlayerPresenter.Event.Shuffle ->
                        player.shuffleModeEnabled = !player.shuffleModeEnabled

                    // The next mode is computed from the local copy, not from the player. With one
                    // window the cycle is OFF to ONE to OFF. With several windows it is OFF to ONE
                    // to ALL to OFF, and ALL on a single item resets to OFF.
                    MusicPlayerPresenter.Event.Repeat -> {
                        val nextMode = when (player.currentTimeline.windowCount) {
                            1 -> when (repeatMode) {
                                Player.REPEAT_MODE_OFF -> Player.REPEAT_MODE_ONE
                                else -> Player.REPEAT_MODE_OFF
                            }

                            else -> when (repeatMode) {
                                Player.REPEAT_MODE_OFF -> Player.REPEAT_MODE_ONE
                                Player.REPEAT_MODE_ONE -> Player.REPEAT_MODE_ALL
                                else -> Player.REPEAT_MODE_OFF
                            }
                        }
                        // The player and the local copy are both updated, so the next press
                        // continues from this mode.
                        player.repeatMode = nextMode
                        repeatMode = nextMode
                    }

                    is MusicPlayerPresenter.Event.SeekToTime ->
                        player.seekTo(player.currentMediaItemIndex, event.position)
                }
            }

            // Handle connectivity changes.
            (
                rxNetwork.networkConnectivityChanges()
                    .toFlowable(BackpressureStrategy.LATEST)
            ).toLiveData().observe(this) { isOnline ->
                if (isOnline) {
                    Timber.d("player online")
                    // When connectivity returns, a recoverable error while the player is idle
                    // triggers prepare() to retry. Any other error is shown again.
                    player.playerError?.let { e ->
                        if (e.isRecoverableError && player.playbackState == Player.STATE_IDLE) {
                            player.prepare()
                        } else {
                            handlePlaybackException(e)
                        }
                    }
                } else {
                    Timber.d("player offline")
                }
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the locale first and then the theme, before the base context is attached.
        super.attachBaseContext(newBase.wrapWithLocale().wrapWithCustomTheme())
    }

    /**
     * Reached only when onCreate has found all three extras, so the non-null assertions below
     * hold. The playback-request observer is registered before playAlbum is called, and its
     * callback starts observePlayer.
     */
    @Suppress("ComplexMethod")
    private fun queryPlayback() {
        (
            mediaBrowserController.playbackRequested().toFlowable(BackpressureStrategy.LATEST)
        ).toLiveData().observeSingleEvent(this) {
            observePlayer()
        }

        // Query player.
        mediaBrowserController.playAlbum(
            parentId = parentId!!,
            childId = childId!!,
            extras = bundleOf(
                "USE_MUSIC_API" to isMusic
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_folder_playback)

        // Throws if the layout has no view with this id.
        val rootView = findViewById<View>(R.id.root_view)!!
        musicPlayerPresenter = MusicPlayerPresenter.attach(rootView)
        snackbars = Snackbars(rootView)

        // Without all three extras no album is requested, and the activity only observes the
        // controller.
        if (parentId != null && childId != null && isMusic != null) {
            queryPlayback()
        } else {
            observePlayer()
        }
    }

    companion object
}
