/*
 * Wraps a Retrofit-generated members service and turns its response DTOs into domain entities
 * through MembersConverter. Each paged load returns a ListWithNextPage that pairs the converted
 * items with the next-page value from the response meta. That value goes back into
 * loadMembersNextPage, loadRequestsNextPage or membersSearch to fetch the following page. Only
 * getSearchFilters and leaveGroup switch delivery to the Android main thread, so other callers
 * choose their own scheduler.
 */
package uk.co.valroro.disciple.core.repository.members

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage
import uk.co.valroro.disciple.core.repository.members.converters.MembersConverter
import uk.co.valroro.disciple.core.repository.members.dto.SearchFiltersResponse
import uk.co.valroro.disciple.core.repository.members.model.entity.GroupMembershipRequest
import uk.co.valroro.disciple.core.repository.members.model.entity.MembersSearchParam
import uk.co.valroro.disciple.core.repository.members.model.entity.MembersSearchResponse

class MembersRepository @Inject constructor(retrofit: Retrofit, private val membersConverter: MembersConverter) {

    /**
     * Built once per repository from the injected Retrofit instance and shared by every method
     * below.
     */
    private val membersService: MembersServiceRetrofit = retrofit.create(MembersServiceRetrofit::class.java)

    /**
     * friendId is parsed with toLong when this method is called, before any subscription, so a
     * non-numeric id throws NumberFormatException immediately instead of erroring the Completable.
     */
    fun acceptRequest(groupId: String, friendId: String): Completable = membersService.approveMembershipRequest(groupId, friendId.toLong())

    fun cancelMembershipRequest(groupKey: String?): Completable = membersService.cancelMembershipRequest(groupKey)

    fun declineRequest(groupId: String, friendId: String): Completable = membersService.declineMembershipRequest(groupId, friendId.toLong())

    /**
     * fromCallable completes empty when the lambda returns null, so a response without a group
     * gives an empty Maybe rather than an error.
     */
    fun getGroup(groupKey: String): Maybe<Group> = membersService.getGroup(groupKey).flatMapMaybe {
        Maybe.fromCallable { it.group?.let(membersConverter::convertGroup) }
    }

    /**
     * observeOn moves only downstream callbacks to the main thread; the request itself runs
     * wherever the service schedules it.
     */
    fun getSearchFilters(): Single<SearchFiltersResponse> = membersService.getSearchFilters().observeOn(AndroidSchedulers.mainThread())

    /**
     * Prefers the group nested in a membership request, which covers a join that still needs
     * approval, and falls back to the direct membership; if both are null, the thrown exception
     * becomes the Single's error.
     */
    fun joinGroup(groupKey: String?, body: Any): Single<Group> = membersService.joinGroup(groupKey, body)
            .map { it.groupMembershipRequest?.group ?: it.groupMembership ?: throw IllegalArgumentException("Api returned null for joinGroup action") }
            .map(membersConverter::convertGroup)

    fun leaveGroup(groupKey: String?): Completable = membersService.leaveGroup(groupKey).observeOn(AndroidSchedulers.mainThread())

    fun loadAppNewMembers(): Single<ListWithNextPage<Friend>> = membersService.getAppNewMembers()
            .map {
                // A missing meta gives a null next value, which callers receive as the page's next
                // link.
                ListWithNextPage(it.users.map(membersConverter::convertParticipant), it.meta?.next)
            }

    fun loadEventMembers(eventId: String): Single<ListWithNextPage<Friend>> = membersService.getEventMembers(eventId)
            .map {
                ListWithNextPage(it.users.map(membersConverter::convertParticipant), it.meta?.next)
            }

    fun loadGroupAdminMembers(groupKey: String): Single<ListWithNextPage<Friend>> = membersService.getGroupAdminMembers(groupKey)
            .map {
                ListWithNextPage(it.users.map(membersConverter::convertParticipant), it.meta?.next)
            }

    fun loadGroupMembers(groupKey: String): Single<ListWithNextPage<Friend>> = membersService.getGroupMembers(groupKey)
            .map {
                ListWithNextPage(it.users.map(membersConverter::convertParticipant), it.meta?.next)
            }

    fun loadGroupNewMembers(groupKey: String): Single<ListWithNextPage<Friend>> = membersService.getGroupNewMembers(groupKey)
            .map {
                ListWithNextPage(it.users.map(membersConverter::convertParticipant), it.meta?.next)
            }

    fun loadGroupRequests(groupKey: String): Single<ListWithNextPage<GroupMembershipRequest>> = membersService.getMembershipRequest(groupKey)
            .map {
                // A null request list becomes an empty list, so a response without requests still
                // succeeds.
                ListWithNextPage(it.groupMembershipRequests?.map(membersConverter::convertGroupMembershipRequest)
                        ?: listOf(), it.metaPagination?.next)
            }

    /**
     * nextPage is the next value taken from an earlier ListWithNextPage.
     */
    fun loadMembersNextPage(nextPage: String): Single<ListWithNextPage<Friend>> = membersService.getNextGroupMembers(nextPage)
            .map {
                ListWithNextPage(it.users.map(membersConverter::convertParticipant), it.meta?.next)
            }

    fun loadPostLikedMembers(postId: String): Single<ListWithNextPage<Friend>> = membersService.getPostLikedMembers(postId)
            .map {
                ListWithNextPage(it.users.map(membersConverter::convertParticipant), it.meta?.next)
            }

    fun loadRequestsNextPage(nextPage: String): Single<ListWithNextPage<GroupMembershipRequest>> = membersService.getNextGroupMembershipPage(nextPage)
            .map { ListWithNextPage(it.groupMembershipRequests?.map(membersConverter::convertGroupMembershipRequest)
                    ?: listOf(), it.metaPagination?.next) }

    /**
     * A non-null nextPage calls the next-page endpoint with the same search params; null starts
     * from the first page.
     */
    fun membersSearch(param: MembersSearchParam, nextPage: String?): Single<MembersSearchResponse> =
            (nextPage?.let { membersService.getMembersSearchNextPage(it, param) } ?: membersService.membersSearch(param))
                    .map(membersConverter::convertMembersSearchResponse)
}
