/*
 * Abstracts ExoPlayer creation so callers can wrap the data source factory and adjust the builder.
 * Hilt binds the implementation in the singleton component.
 */
package uk.co.valroro.feature.onboarding.ui

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

internal interface ExoPlayerFactory {
    fun create(
        context: Context,
        onDataSourceFactory: (DataSource.Factory) -> DataSource.Factory = { it },
        configure: (ExoPlayer.Builder) -> Unit = {}
    ): ExoPlayer

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {

        @Binds
        abstract fun bindExoPlayerFactory(binding: ExoPlayerFactoryImpl): ExoPlayerFactory
    }
}
