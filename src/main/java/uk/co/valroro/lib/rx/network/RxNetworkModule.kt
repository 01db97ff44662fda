/*
 * Hilt module that binds RxNetwork to RxNetworkImpl in the singleton component. It has no scope
 * annotation, so each injection gets a new instance.
 */
package uk.co.valroro.lib.rx.network

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object RxNetworkModule {

    @Provides
    fun provideRxNetwork(application: Application): RxNetwork {
        return RxNetworkImpl(application)
    }
}
