/*
 * Builds ExoPlayer instances set up for movie-type media with audio focus handling. Media is
 * loaded through a default data source factory that the caller may wrap before the media source
 * factory uses it.
 */
package uk.co.valroro.feature.onboarding.ui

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

internal class ExoPlayerFactoryImpl : ExoPlayerFactory {

    override fun create(
        context: Context,
        onDataSourceFactory: (DataSource.Factory) -> DataSource.Factory,
        configure: (ExoPlayer.Builder) -> Unit
    ): ExoPlayer {
        // configure runs after the audio attributes and the media source factory are set, so it
        // can override either one before build.
        return ExoPlayer.Builder(context)
            .apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                        .setUsage(C.USAGE_MEDIA)
                        .build(), /* handleAudioFocus= */ true
                )
                setMediaSourceFactory(
                    DefaultMediaSourceFactory(context)
                        .setDataSourceFactory(onDataSourceFactory(createDataSourceFactory(context)))
                )
            }
            .also(configure)
            .build()
    }

    private fun createDataSourceFactory(context: Context): DataSource.Factory {
        // Installs a process-wide cookie handler used by the HTTP data source
        val cookieManager = CookieManager()
        // Only cookies from the server that sent them are accepted.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        // Each call replaces the JVM-wide default handler, so the most recent manager is the one
        // all HttpURLConnection traffic uses.
        CookieHandler.setDefault(cookieManager)
        // DefaultDataSource reads local, asset and content URIs itself and hands http and https to
        // the wrapped HTTP factory.
        return DefaultDataSource.Factory(
            context,
            DefaultHttpDataSource.Factory()
        )
    }
}
