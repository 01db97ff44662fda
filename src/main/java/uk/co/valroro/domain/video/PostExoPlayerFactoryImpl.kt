/*
 * Builds an ExoPlayer for media playback whose HTTP media requests go through a cookie-aware data
 * source. Callers can adjust the player through two hooks before it is returned.
 */
package uk.co.valroro.domain.video

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

class PostExoPlayerFactoryImpl : PostExoPlayerFactory {

    override fun create(
        context: Context,
        configurePlayer: ExoPlayer.() -> Unit,
        onPrepare: ExoPlayer.() -> Unit,
    ): ExoPlayer {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .setUsage(C.USAGE_MEDIA)
            .build()
        val exoPlayerBuilder = ExoPlayer.Builder(context)
            .setAudioAttributes(audioAttributes, true)

        val mediaSourceFactory = DefaultMediaSourceFactory(context)
            .setDataSourceFactory(createDataSourceFactory(context))

        exoPlayerBuilder.setMediaSourceFactory(mediaSourceFactory)
        val exoPlayer = exoPlayerBuilder.build()
        // configurePlayer runs first and onPrepare second, both on the built player before it is
        // returned. Nothing here calls prepare().
        configurePlayer(exoPlayer)

        onPrepare(exoPlayer)

        return exoPlayer
    }

    private fun createDataSourceFactory(context: Context): DataSource.Factory {
        val cookieManager = CookieManager()
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        // This sets the process-wide default cookie handler and replaces any earlier one on every
        // create call. ACCEPT_ORIGINAL_SERVER only keeps cookies from the server that set them.
        CookieHandler.setDefault(cookieManager)
        val dataSourceFactory = DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory())
        return dataSourceFactory
    }
}
