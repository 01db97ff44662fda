/*
 * Hosts an ExoPlayer inside a media library session so that controllers can drive music playback.
 * onCreate takes a brief partial wake lock and builds the player with music attributes and
 * automatic audio focus. It then wraps the player in a session with the injected callback and a
 * session activity intent. onDestroy and onTaskRemoved both drop the wake lock and then tear down
 * the player, session and callback.
 */
package uk.co.valroro.feature.folder.ui

import android.content.Intent
import android.os.PowerManager
import android.os.PowerManager.WakeLock
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession.ControllerInfo
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback

@AndroidEntryPoint
@OptIn(UnstableApi::class)
class FolderPlaybackService : Hilt_FolderPlaybackService() {

    private lateinit var player: ExoPlayer

    private lateinit var mediaLibrarySession: MediaLibrarySession

    @Inject
    lateinit var callback: ApiMediaLibrarySessionCallback

    @Inject
    lateinit var sessionActivity: FolderPlayerSessionActivity

    /**
     * Non-null only between acquireWakeLock and releaseWakeLock.
     */
    private var wakeLock: WakeLock? = null

    /**
     * Called from both onDestroy and onTaskRemoved. The player is stopped and released before the
     * session that wraps it.
     */
    private fun releasePlayback() {
        player.stop()
        player.clearMediaItems()
        player.release()

        mediaLibrarySession.release()
        callback.dispose()

        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    /**
     * The lock is created at most once and acquired with a 10-second timeout, so it lapses on its
     * own if it is never released.
     */
    private fun acquireWakeLock() {
        if (wakeLock == null) {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "FolderPlaybackService:WakeLock"
            ).also {
                it?.acquire(TimeUnit.SECONDS.toMillis(10L))
            }
        }
    }

    private fun releaseWakeLock() {
        wakeLock?.let {
            // Releasing a reference-counted lock that is not held, for example after its timeout,
            // throws, hence the isHeld check.
            if (it.isHeld) {
                it.release()
            }
            wakeLock = null
        }
    }

    override fun onCreate() {
        super.onCreate()

        acquireWakeLock()

        val attributes = AudioAttributes.Builder()
            .setContentType(C.CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()

        // Passing true lets the player request and give up audio focus by itself.
        player = ExoPlayer.Builder(this)
            .setAudioAttributes(attributes, true)
            .build()

        mediaLibrarySession = MediaLibrarySession
            .Builder(this, player, callback)
            .setSessionActivity(sessionActivity.createPendingIntent(this))
            .build()
    }

    override fun onDestroy() {
        releaseWakeLock()
        releasePlayback()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        releaseWakeLock()
        releasePlayback()
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Every controller gets the same session, whatever its ControllerInfo.
     */
    override fun onGetSession(
        controllerInfo: ControllerInfo
    ): MediaLibrarySession = mediaLibrarySession
}
