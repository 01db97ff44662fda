/*
 * Declares a Boolean qualifier and a singleton-scoped module that always provides true for it, so
 * multi-tier mode is always on.
 */
package uk.co.valroro.feature.paywall

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
public annotation class MultiTierMode {

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    public object Module {
        @Provides
        @MultiTierMode
        public fun isEnabled(): Boolean = true
    }
}
