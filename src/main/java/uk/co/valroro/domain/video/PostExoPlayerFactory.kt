/*
 * Abstraction for building a configured ExoPlayer, with a Hilt module installed in the singleton
 * component that declares no bindings.
 */
package uk.co.valroro.domain.video

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

interface PostExoPlayerFactory {

    fun create(
        context: Context,
        configurePlayer: ExoPlayer.() -> Unit = {},
        onPrepare: ExoPlayer.() -> Unit = {},
    ): ExoPlayer

    @InstallIn(SingletonComponent::class)
    @dagger.Module
    abstract class Module
}
