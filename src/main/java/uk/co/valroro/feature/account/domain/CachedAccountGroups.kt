package uk.co.valroro.feature.account.domain

import io.reactivex.Observable
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.feature.configuration.domain.ObservableInMemoryCache
import uk.co.valroro.feature.configuration.domain.invalidateCache

// Serves the groups through the in-memory cached call and lets that cache be dropped.
internal class CachedAccountGroups(
    private val function: () -> Observable<List<Group>>
) : GetAccountGroups, ObservableInMemoryCache<List<Group>> {

    override fun invoke(): Observable<List<Group>> = function()

    override fun invalidate() {
        // Passes the same function instance that invoke uses, so invalidation targets that exact
        // cache entry.
        function.invalidateCache()
    }
}
