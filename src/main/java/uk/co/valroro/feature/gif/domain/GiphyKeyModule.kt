/*
 * Binds GiphyKey.Provider in the singleton component, backed by the application's string
 * resources.
 */
package uk.co.valroro.feature.gif.domain

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.disciple.R

/**
 * The provider is not scoped, and getString runs on every provideKey call, not once at injection.
 */
@Module
@InstallIn(SingletonComponent::class)
object GiphyKeyModule {
    /**
     * The key is the app's string resource `giphy_api_key`, as the server is `disciple_server`.
     */
    @Provides
    fun provideGiphyKey(application: Application): GiphyKey.Provider =
        GiphyKey.Provider { application.getString(R.string.giphy_api_key) }
}
