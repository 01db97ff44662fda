/*
 * Fetches the account's groups from the groups API, converts each transfer object into a domain
 * Group, and exposes the response as an Observable.
 */
package uk.co.valroro.feature.account.domain

import io.reactivex.Observable
import retrofit2.Retrofit
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.repository.groups.GroupConverter
import uk.co.valroro.disciple.core.repository.groups.GroupsApi

class NetworkGetAccountGroups(
    private val retrofit: Retrofit,
    private val groupConverter: GroupConverter
) : GetAccountGroups {

    /**
     * The Retrofit service is built on the first call and reused by later calls.
     */
    private val groupsService by lazy { retrofit.create(GroupsApi::class.java) }

    override fun invoke(): Observable<List<Group>> {
        return groupsService.getGroups().map { dto ->
            dto.groups.map { groupConverter.convertGroup(it) }
        }.toObservable()
    }
}
