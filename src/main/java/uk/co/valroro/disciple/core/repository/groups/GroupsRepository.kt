/*
 * Fetches groups and group members from a Retrofit API and turns the responses into app models
 * with the injected converters. The user's own groups live in one shared EndlessListManager.
 * loadAllGroups fills it, loadGroupsIfNeeded and containsGroup read its current value, and
 * clearGroups resets it along with its next-page cursor. The single-group and group-list lookups
 * subscribe and observe on the io scheduler, so callers switch threads themselves. The member
 * lookups turn an HTTP 404 into an empty FriendsWithTotalCount.
 */
package uk.co.valroro.disciple.core.repository.groups

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import retrofit2.Retrofit
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupListEntry
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupMembershipRequestsResponse
import uk.co.valroro.disciple.core.repository.members.converters.MembersConverter
import uk.co.valroro.disciple.core.repository.members.dto.GetMembersResponseDto
import uk.co.valroro.disciple.core.service.groups.dto.GetGroupsResponseDto

@Singleton
class GroupsRepository @Inject constructor(
        retrofit: Retrofit,
        private val groupConverter: GroupConverter,
        private val membersConverter: MembersConverter) {

    /**
     * The API proxy is created on first use, not when the repository is injected.
     */
    private val groupsService by lazy {
        retrofit.create(GroupsApi::class.java)
    }

    /**
     * This is the only state in the repository, and every method that reads or resets the group
     * list goes through it.
     */
    private val groupListManager: EndlessListManager<GroupListEntry> = EndlessListManagerImpl()

    fun groupsListSubject(): Observable<EndlessList<GroupListEntry>> =
            groupListManager.list

    fun loadAllGroups(): Disposable {
        // Both requests must succeed. If either fails, the error is only logged and the current
        // list stays unchanged.
        return Single.zip(
                groupsService.getGroups(),
                groupsService.getAvailableGroups(),
                BiFunction<GetGroupsResponseDto, GetGroupsResponseDto, MutableList<GroupListEntry>> { accountGroupDto, availableGroupDto ->
                    val accountGroupsListEntry = accountGroupDto.groups
                            .map(groupConverter::convertGroup)
                            .map(GroupListEntry::GroupItem)
                            .toMutableList<GroupListEntry>()

                    // Available groups are not listed themselves; they only add a trailing footer.
                    // For example, 3 account groups and 2 available groups give 4 entries, with
                    // the footer last.
                    if(availableGroupDto.groups.isNotEmpty()) {
                        accountGroupsListEntry.add(GroupListEntry.GroupFooter())
                    }

                    val records: List<GroupListEntry> = accountGroupsListEntry

                    // The next-page cursor is stored inside the zipper, so it is already updated
                    // when set() publishes the new list on the io thread.
                    groupListManager.nextPage = accountGroupDto.meta?.next

                    records.toMutableList()
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    // Replaces the whole list rather than appending a page.
                    groupListManager.set(it)
                }, {
                    Timber.e(it)
                })
    }

    fun loadGroupsIfNeeded(): Disposable =
        if (groupListManager.list.value?.list.orEmpty().isEmpty()) {
            loadAllGroups()
        } else {
            Disposables.empty()
        }

    fun clearGroups() {
        // Clearing the cursor together with the list stops a later page request from continuing
        // the old list.
        groupListManager.nextPage = null
        groupListManager.set(emptyList())
    }

    fun loadAccountGroups(): Single<List<Group>> =
        groupsService.getGroups()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    it.groups
                            .map(groupConverter::convertGroup)
                }

    fun loadAvailableGroups(): Single<List<Group>> =
            groupsService.getAvailableGroups()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    it.groups
                            .map(groupConverter::convertGroup)
                }

    fun getGroup(key: String): Maybe<Group> =
            groupsService.getGroup(key)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMapMaybe { source -> Maybe.fromCallable{ source.group } }
                    .map { groupConverter.convertGroup(it) }

    fun containsGroup(groupKey: String?): Boolean {
        if (groupKey == null) {
            // A null key counts as contained.
            return true
        }
        val currentPage = groupListManager.list.value
        // Only GroupItem entries are compared, so the footer never matches. With no list value the
        // answer is false.
        return currentPage?.list
                ?.any {
                    (it is GroupListEntry.GroupItem) && (it.group.key == groupKey)
                } ?: false
    }

    fun getMembershipRequests(key: String): Single<GroupMembershipRequestsResponse> =
         groupsService.getMembershipRequests(key)
             .subscribeOn(Schedulers.io())
             .observeOn(Schedulers.io())
             .map { groupConverter.convertMembershipResponse(it) }

    /**
     * Unlike the group lookups, the member lookups set no scheduler and run on the subscriber's
     * thread.
     */
    fun getAppNewMembers(): Single<FriendsWithTotalCount> =
            groupsService.getAppNewMembers()
            .map(::mapToFriendsWithTotalCount)
            .on404errorReturn { FriendsWithTotalCount.noFriends() }


    fun getGroupMembers(groupKey: String): Single<FriendsWithTotalCount> =
            groupsService.getGroupMembers(groupKey)
                    .map(::mapToFriendsWithTotalCount)
                    .on404errorReturn { FriendsWithTotalCount.noFriends() }

    fun getGroupNewMembers(groupKey: String): Single<FriendsWithTotalCount> =
            groupsService.getGroupNewMembers(groupKey)
                    .map(::mapToFriendsWithTotalCount)
                    .on404errorReturn { FriendsWithTotalCount.noFriends() }

    internal fun mapToFriendsWithTotalCount(dto : GetMembersResponseDto): FriendsWithTotalCount {
        val friends = dto.users.map(membersConverter::convertParticipant)
        // A missing meta gives a total of 0 even when users are returned.
        return FriendsWithTotalCount(dto.meta?.totalCount ?: 0, friends)
    }

    fun getGroupAdminMembers(groupKey: String): Single<FriendsWithTotalCount> =
            groupsService.getGroupAdminMembers(groupKey)
                    .map(::mapToFriendsWithTotalCount)
                    .on404errorReturn { FriendsWithTotalCount.noFriends() }

    // returns the fallback if the response code from Retrofit is 404, otherwise passes the error on
    private fun <T: Any> Single<T>.on404errorReturn(fallback: () -> T): Single<T> =
            onErrorResumeNext {
                    // Only a Retrofit HttpException with code 404 uses the fallback. Network
                    // failures and other status codes still reach the subscriber as errors.
                    if (it is HttpException && it.code() == 404) {
                        Single.just(fallback())
                    } else {
                        Single.error(it)
                    }
                }

}
