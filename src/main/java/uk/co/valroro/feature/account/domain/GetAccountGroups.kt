/*
 * Binds GetAccountGroups for the whole application: the network implementation is wrapped with
 * cacheInMemory inside CachedAccountGroups, so injected callers get a cached call whose cache can
 * be dropped through invalidate.
 */
package uk.co.valroro.feature.account.domain

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Observable
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.feature.configuration.domain.cacheInMemory

interface GetAccountGroups : () -> Observable<List<Group>> {

    @InstallIn(SingletonComponent::class)
    @dagger.Module
    class Module {

        @Provides
        fun provideGetAccountGroups(
            actual: NetworkGetAccountGroups
        ): GetAccountGroups {
            return CachedAccountGroups(actual.cacheInMemory())
        }
    }
}
