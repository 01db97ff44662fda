/*
 * Plays a looping welcome video from the URL passed in the launch intent. It offers a saved mute
 * toggle and a skip button that reports completion to the caller. Contract builds an intent for
 * the Hilt-enabled EntryPoint subclass and maps RESULT_OK to true; any other exit, including back,
 * gives false because onCreate sets RESULT_CANCELED first. A new ExoPlayer that reads through a
 * disk cache in cacheDir is built in each onStart and released in onStop, while onResume and
 * onPause play and pause it. Each mute toggle updates both the flag stored by
 * WelcomeVideoViewModel and the player volume.
 */
package uk.co.valroro.feature.welcome.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.annotation.OptIn
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.DefaultDatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.locale.wrapWithLocale
import uk.co.valroro.feature.onboarding.ui.ExoPlayerFactory
import uk.co.valroro.feature.onboarding.ui.wrapWithLifecycle
import uk.co.valroro.feature.theme.wrapWithCustomTheme

@OptIn(UnstableApi::class)
internal abstract class WelcomeVideoActivity : AppCompatActivity() {

    /**
     * Read from the intent on each access. If the "initialUrl" extra is missing, requireNotNull
     * throws IllegalArgumentException when onStart first reads it.
     */
    private val initialUrl: String
        get() = requireNotNull(intent.extras?.getString("initialUrl")) { "Make sure to pass initialUrl" }

    @Inject
    lateinit var exoPlayerFactory: ExoPlayerFactory

    private val welcomeVideoViewModel: WelcomeVideoViewModel
        get() {
            // Each read builds a new factory and delegate, but viewModels keeps the first instance
            // in the activity's ViewModelStore, so the same view model returns across reads and
            // configuration changes.
            val viewModelFactory = viewModelFactory {
                initializer {
                    WelcomeVideoViewModel(applicationContext as Application)
                }
            }
            val viewModel: WelcomeVideoViewModel by viewModels { viewModelFactory }
            return viewModel
        }

    private lateinit var loadingRoot: View
    private lateinit var progressContainer: View
    private lateinit var playerView: PlayerView
    private lateinit var skipButton: View
    private lateinit var muteSwitch: CheckBox
    private lateinit var footerView: View

    /**
     * Null until the first onStart, then replaced with a fresh player on every onStart.
     */
    private var player: ExoPlayer? = null

    override fun attachBaseContext(newBase: Context) {
        // The locale and theme wrappers are applied before super so that every resource this
        // activity loads uses them.
        super.attachBaseContext(newBase.wrapWithLocale().wrapWithCustomTheme())
    }

    private fun createExoPlayer(): ExoPlayer {
        // The lambda wraps the player's upstream data source in a cache in cacheDir, so replays
        // can be served from disk. NoOpCacheEvictor never removes entries to save space.
        return exoPlayerFactory.create(this, { dataSourceFactory: DataSource.Factory ->
            val databaseProvider = DefaultDatabaseProvider(StandaloneDatabaseProvider(this))
            val simpleCache = SimpleCache(cacheDir, NoOpCacheEvictor(), databaseProvider).wrapWithLifecycle(this)
            CacheDataSource.Factory()
                .setCache(simpleCache)
                .setUpstreamDataSourceFactory(dataSourceFactory)
        })
    }

    private val playerListener = object : Player.Listener {
        // The progress indicator stays visible until the player leaves the idle state.
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Example: in STATE_IDLE, before prepare or after an error, the progress stays shown
            // and the player hidden. STATE_BUFFERING already swaps them, even before the first
            // frame.
            val showPlayer = playbackState == Player.STATE_BUFFERING ||
                    playbackState == Player.STATE_READY ||
                    playbackState == Player.STATE_ENDED
            progressContainer.isGone = showPlayer
            playerView.isVisible = showPlayer
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_video)

        loadingRoot = findViewById(R.id.loading_root)
        progressContainer = findViewById(R.id.progress_container)
        playerView = findViewById(R.id.player_view)
        skipButton = findViewById(R.id.skip_button)
        muteSwitch = findViewById(R.id.mute_switch)
        footerView = findViewById(R.id.footer_view)

        styleNavigationBar()
        bindMuteSwitch()
        // Makes cancel the default result, so back or any other exit without skip gives false
        // through Contract.parseResult.
        setResult(Activity.RESULT_CANCELED)
        // Skip is the only path to RESULT_OK; finishWithResult ignores the view it is passed.
        findViewById<View>(R.id.skip_button).setOnClickListener { view -> finishWithResult(view) }
    }

    private fun styleNavigationBar() {
        val color = ContextCompat.getColor(this, android.R.color.black)
        window.navigationBarColor = color
        window.navigationBarDividerColor = color
    }

    private fun bindMuteSwitch() {
        muteSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onMuteChanged(buttonView, isChecked) }
        // The listener is attached first, so restoring a stored true over an unchecked layout
        // calls onMuteChanged. That call saves true again and changes no volume, since player is
        // still null here.
        muteSwitch.isChecked = welcomeVideoViewModel.isMuted()
    }

    private fun finishWithResult(view: View) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onMuteChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        welcomeVideoViewModel.setMuted(isChecked)
        setPlayerMuted(isChecked)
    }

    private fun setPlayerMuted(muted: Boolean) {
        // Only the player's own volume changes; the device volume is left untouched.
        player?.volume = if (muted) 0f else 1f
    }

    override fun onStart() {
        super.onStart()
        // A new player, and with it a new cache, is created on every start.
        player = createExoPlayer().also { player ->
            player.playWhenReady = true
            // Repeating the single item restarts the video instead of stopping at its end.
            player.repeatMode = Player.REPEAT_MODE_ONE
            player.addListener(playerListener)
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            playerView.player = player
            playerView.useController = false
            playerView.hideController()
            // resetPosition true starts the video from the beginning each time the activity
            // starts.
            player.setMediaItems(listOf(MediaItem.fromUri(initialUrl)), true)
            player.prepare()
        }
        // Needed because mute changes made while player was null never reached a player.
        setPlayerMuted(welcomeVideoViewModel.isMuted())
    }

    override fun onPause() {
        player?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onStop() {
        // The listener is removed before release so no visibility callbacks arrive from the
        // released player.
        player?.removeListener(playerListener)
        player?.release()
        super.onStop()
    }

    companion object

    @AndroidEntryPoint
    class EntryPoint : Hilt_WelcomeVideoActivity_EntryPoint()

    class Contract : ActivityResultContract<String, Boolean>() {
        override fun createIntent(context: Context, input: String): Intent {
            // Stores the URL under the same "initialUrl" key that the initialUrl property reads.
            return Intent(context, EntryPoint::class.java).apply {
                putExtra("initialUrl", input)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            // Only the result code matters; the returned intent is ignored.
            return resultCode == Activity.RESULT_OK
        }
    }
}
