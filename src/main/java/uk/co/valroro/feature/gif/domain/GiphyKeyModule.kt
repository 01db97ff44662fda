package uk.co.valroro.feature.gif.domain

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object GiphyKeyModule {
    /**
     * The key is read on every request, so a setting changed at run time is picked up.
     */
    @Provides
    fun provideGiphyKey(): GiphyKey.Provider = GiphyKey.Provider { GiphyKey.fromSettings() }
}
