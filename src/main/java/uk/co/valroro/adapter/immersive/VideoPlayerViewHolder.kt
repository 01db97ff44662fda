/*
 * Wraps one ExoPlayer per RecyclerView row that looks up a video URL by id and plays it in the
 * row's PlayerView. playFrom stores the id and calls startPlayback, which cancels any earlier
 * lookup and gets the URL from a small cache or from VideoRepository. On the main thread it then
 * either prepares the player or shows the restart view with a retry listener. resume acts on the
 * player's current state. A Disposable added to the given CompositeDisposable releases the player
 * when the composite is disposed.
 */
package uk.co.valroro.adapter.immersive

import android.view.View
import androidx.collection.LruCache
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.video.VideoRepository

class VideoPlayerViewHolder(
    itemView: View,
    compositeDisposable: CompositeDisposable,
    private val videoRepository: VideoRepository,
    configure: (PlayerView) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Maps video id to URL, holding at most 10 entries per holder, so a cached id skips the
     * repository.
     */
    private val urlCache = LruCache<Long, String>(10)

    /**
     * Built once per holder; passing true to setAudioAttributes lets the player manage audio
     * focus.
     */
    private val player: ExoPlayer = run {
        val player = ExoPlayer.Builder(itemView.context)
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .setUsage(C.USAGE_MEDIA)
            .build()
        player.setAudioAttributes(audioAttributes, true)

        val dataSourceFactory = DefaultDataSource.Factory(itemView.context, createDataSourceFactory())
        val mediaSourceFactory = DefaultMediaSourceFactory(itemView.context)
            .setDataSourceFactory(dataSourceFactory)
        player.setMediaSourceFactory(mediaSourceFactory)
        player.build()
    }
    private var playbackDisposable: Disposable = Disposables.disposed()

    private val playerView = itemView.findViewById<PlayerView>(R.id.h8)
    private val restartView = itemView.findViewById<View>(R.id.u9)

    private var savedPosition: Long? = null

    private val released = AtomicBoolean(false)

    val playerPosition: Long
        get() = player.currentPosition

    init {
        configure(playerView)
        playerView.player = player
        // Disposing the composite calls release(); isDisposed reports true only after release has
        // finished.
        compositeDisposable.add(
            object : Disposable {
                override fun dispose(): Unit = release()

                override fun isDisposed(): Boolean = released.get()
            }
        )
    }

    /**
     * The value is used as the video id for loadUrl and kept in savedPosition, so resume can
     * reload the same item from STATE_IDLE.
     */
    fun playFrom(position: Long) {
        savedPosition = position
        startPlayback(position)
    }

    private fun startPlayback(videoId: Long, configure: ExoPlayer.() -> Unit = {}) {
        restartView.visibility = View.GONE

        // Cancels a lookup still in flight, so a late result for an earlier id cannot start
        // playback.
        playbackDisposable.dispose()
        playbackDisposable = loadUrl(videoId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { url ->
                    playerView.visibility = View.VISIBLE
                    playUrl(url, configure)
                },
                onError = { t ->
                    Timber.e(t, "Failed to load player")
                    restartView.visibility = View.VISIBLE
                    playerView.visibility = View.GONE
                    restartView.setOnClickListener { startPlayback(videoId, configure) }
                }
            )
    }

    /**
     * From STATE_IDLE with nothing stored, nothing happens; from STATE_ENDED with no seek,
     * playback restarts at 0L.
     */
    fun resume(seek: Long? = null) {
        when (player.playbackState) {
            Player.STATE_IDLE -> {
                savedPosition?.let { videoId ->
                    startPlayback(videoId) {
                        seek?.let { player.seekTo(it) }
                        player.playWhenReady = true
                    }
                }
            }

            Player.STATE_BUFFERING, Player.STATE_READY -> {
                seek?.let { player.seekTo(seek) }
                player.play()
            }

            Player.STATE_ENDED -> {
                player.seekTo(seek ?: 0L)
                player.play()
            }
        }
    }

    fun pausePlayback() {
        player.pause()
    }

    /**
     * Each call installs a process-wide default CookieHandler that accepts cookies only from the
     * original server.
     */
    private fun createDataSourceFactory(): DataSource.Factory {
        val cookieManager = CookieManager()
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        CookieHandler.setDefault(cookieManager)
        return DefaultHttpDataSource.Factory()
    }

    /**
     * A cache hit returns synchronously; on a miss the URL is cached only in doOnSuccess, so a
     * failed load is fetched again on retry.
     */
    private fun loadUrl(videoId: Long): Single<String> {
        return urlCache.get(videoId)?.let { Single.just(it) } ?: videoRepository
            .loadVideo(videoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.url }
            .doOnSuccess {
                urlCache.put(videoId, it)
            }
    }

    private fun playUrl(url: String, configure: ExoPlayer.() -> Unit) {
        // true resets the position, so any seek must come from configure after this call.
        player.setMediaItems(listOf(MediaItem.fromUri(url)), true)
        configure(player)
        player.prepare()
    }

    /**
     * The lookup is disposed first, so a pending success cannot call setMediaItems on a released
     * player.
     */
    private fun release() {
        playbackDisposable.dispose()
        player.release()
        savedPosition = null
        released.set(true)
    }

    companion object
}
