package uk.co.valroro.lib.design.shimmer

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

import io.github.inflationx.viewpump.Interceptor

/**
 * Adds ShimmerView's colour-override interceptor to the app-wide multibound set of ViewPump
 * Interceptors, with one instance built when the singleton component requests it.
 */
@Module
@InstallIn(SingletonComponent::class)
class ShimmerViewModule {
    @Provides
    @IntoSet
    fun provideInterceptor(): Interceptor
    {
        val interceptor
                = ShimmerView.createInterceptor()
        return interceptor
    }
}
