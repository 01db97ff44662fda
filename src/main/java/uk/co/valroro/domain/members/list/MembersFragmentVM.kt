package uk.co.valroro.domain.members.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.disciple.core.kernel.appendNextPage
import uk.co.valroro.disciple.core.kernel.combineWith
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.kernel.eventbus.MembersEventsType
import uk.co.valroro.disciple.core.kernel.logger.captureException
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.disciple.core.repository.friendaccount.FriendRequestsRepository
import uk.co.valroro.disciple.core.repository.members.MembersRepository
import uk.co.valroro.disciple.core.repository.members.model.entity.GroupMembershipRequest
import uk.co.valroro.domain.RxBus
import uk.co.valroro.domain.RxEvent

class MembersFragmentVM(
    private val membersRepository: MembersRepository,
    private val friendRequestsRepository: FriendRequestsRepository,
    private val eventBus: DiscipleEventBus)
    : ViewModel(), MessagePipe {

    private val membersLiveData = MutableLiveData<ListWithNextPage<Friend>>()
    private val requestsLiveData = MutableLiveData<ListWithNextPage<GroupMembershipRequest>>()

    fun list(): LiveData<ArrayList<MemberListEntry>> = list

    // Requests section first, then members; a section is only added when its list is not empty
    private val list = requestsLiveData.combineWith(membersLiveData) { requests, members ->

        val combined = arrayListOf<MemberListEntry>()

        // A null page and an empty list are treated alike: neither gets a header.
        if (requests?.list?.isNotEmpty() == true) {
            combined += MemberListEntry.RequestHeader

            combined += requests.list.map {
                MemberListEntry.MemberRequest(it)
            }
        }

        if (members?.list?.isNotEmpty() == true) {
            combined += MemberListEntry.MembersHeader

            combined += members.list.map {
                MemberListEntry.Member(it)
            }
        }

        return@combineWith combined
    }

    private val disposables = CompositeDisposable()

    /**
     * Lives until onCleared, so friend updates sent from elsewhere reach this list while the
     * ViewModel exists.
     */
    init {
        RxBus.observeEvents(RxEvent.UpdateFriend::class.java).subscribeBy(
            onError = { throwable ->
                captureException(MembersFragmentVM::class, throwable, "MembersFragmentVM#UpdateFriend")
            },
            onNext = { (friend) ->
                this.updateFriend(friend)
            }
        ).addTo(disposables)
    }

    override val message = MutableLiveData<MessagePipe.Message>()

    fun fetchGroupMembers(groupId: String) {
        membersRepository.loadGroupMembers(groupId)
            .subscribeBy(
                onError = this::onError,
                onSuccess = { page ->
                    membersLiveData.value = page
                }
            ).addTo(disposables)
    }

    fun fetchGroupRequests(groupId: String) {
        membersRepository.loadGroupRequests(groupId)
            .subscribeBy(
                onError = { throwable -> onError(BasicError(throwable)) },
                onSuccess = {
                    requestsLiveData.value = it

                    if (it.nextPage == null) {
                        // Members are fetched only once the last request page is in. This keeps
                        // the requests section complete before members start filling in below it.
                        fetchGroupMembers(groupId)
                    }
                }
            ).addTo(disposables)
    }

    fun fetchPostLikedMembers(postId: String) {
        membersRepository.loadPostLikedMembers(postId)
            .subscribeBy(
                onError = this::onError,
                onSuccess = { page ->
                    membersLiveData.value = page
                }
            ).addTo(disposables)

    }

    fun appNewMembers() {
        // Subscribes on the io scheduler and observes on the main thread, so the LiveData value is
        // set from the main thread.
        membersRepository.loadAppNewMembers().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { throwable -> onError(BasicError(throwable)) },
            onSuccess = { membersLiveData.value = it })
            .addTo(disposables)
    }

    fun groupNewMembers(groupId: String) {
        membersRepository.loadGroupNewMembers(groupId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { throwable -> onError(BasicError(throwable)) },
            onSuccess = { membersLiveData.value = it })
            .addTo(disposables)
    }


    fun fetchGroupAdmins(groupId: String) {
        membersRepository.loadGroupAdminMembers(groupId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { throwable -> onError(BasicError(throwable)) },
            onSuccess = { membersLiveData.value = it })
            .addTo(disposables)
    }

    fun fetchEventMembers(eventId: String) {
        membersRepository.loadEventMembers(eventId).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = this::onError,
                onSuccess = { page ->
                    membersLiveData.value = page
                }
            ).addTo(disposables)
    }

    fun loadMembersNextPage() {
        // Does nothing when no members page is loaded yet or the last page has no next page. A new
        // page is appended to the current list rather than replacing it.
        membersLiveData.value?.nextPage?.let {
            membersRepository.loadMembersNextPage(it)
                .subscribeBy(
                    onError = this::onError,
                    onSuccess = { nextPage ->
                        membersLiveData.appendNextPage(nextPage)
                    }
                )
                .addTo(disposables)
        }
    }

    fun loadRequestsNextPage(groupId: String) {
        requestsLiveData.value?.nextPage?.let {
            membersRepository.loadRequestsNextPage(it).subscribeBy(
                onError = this::onError,
                onSuccess = { nextPage ->
                    requestsLiveData.appendNextPage(nextPage)

                    if (nextPage.nextPage == null) {
                        fetchGroupMembers(groupId)
                    }
                }
            ).addTo(disposables)
        }
    }

    /**
     * Puts the fresh first page ahead of the entries already shown and drops older copies that
     * share an id. It keeps the old next-page cursor so paging continues where it was. For
     * example, old [a, b, c] and new [d, a] give [d, a, b, c].
     */
    fun refreshFirstPageOfGroupMembers(groupId: String) {
        membersRepository.loadGroupMembers(groupId)
            .subscribeBy(
                onError = this::onError,
                onSuccess = { page ->
                    val oldPage = membersLiveData.value

                    val listRequestsIds = page.list.map { it.id }

                    val notOverriddenList = oldPage?.list.orEmpty().filterNot {
                        listRequestsIds.contains(it.id)
                    }

                    val mergedList = page.list + notOverriddenList

                    membersLiveData.value = ListWithNextPage(
                        list = mergedList,
                        nextPage = oldPage?.nextPage
                    )
                }
            ).addTo(disposables)
    }

    /**
     * Filtering by id makes an unknown id a no-op apart from re-emitting. With no requests loaded,
     * the result is an empty list and the header is hidden.
     */
    fun removeRequest(requestId: String) {
        val listWithNextPage = requestsLiveData.value

        val list = listWithNextPage?.list.orEmpty().filter { it.id != requestId }
        val nextPage = listWithNextPage?.nextPage

        requestsLiveData.value = ListWithNextPage(list, nextPage)
    }

    /**
     * Replaces every entry whose id matches and keeps the paging cursor. If nothing is loaded yet,
     * this stores an empty list, which adds no members section.
     */
    fun updateFriend(friend: Friend) {
        val listWithNextPage = membersLiveData.value

        val list = listWithNextPage?.list.orEmpty().map { if (it.id == friend.id) friend else it }
        val nextPage = listWithNextPage?.nextPage

        membersLiveData.value = ListWithNextPage(list, nextPage)
    }

    override fun onCleared() {
        // Clears the RxBus listener as well as any pending loads, so no callback writes to
        // LiveData after the ViewModel is cleared.
        disposables.clear()
    }

    /**
     * Only request entries are acted on; any other entry type is ignored. On success the request
     * row is removed, and the first members page is reloaded so the accepted user shows up among
     * the members.
     */
    fun acceptRequest(groupId: String, element: MemberListEntry) {
        if(element is MemberListEntry.MemberRequest){
            val userId = element.groupMembershipRequest.user.id
            membersRepository.acceptRequest(groupId = groupId, friendId = userId)
                .subscribeBy(
                    onError = this::onError,
                    onComplete = {
                        removeRequest(element.id)
                        refreshFirstPageOfGroupMembers(groupId)

                            eventBus.postEvent(
                                InAppEvent.MemberEvent(
                                    type = MembersEventsType.ACCEPT,
                                    groupKey = groupId,
                                    userId = userId
                            )
                        )
                    }
                ).addTo(disposables)
        }
    }

    /**
     * Only request entries are acted on. A declined user never becomes a member, so the members
     * list is not reloaded.
     */
    fun declineRequest(groupId: String, element: MemberListEntry) {
        if(element is MemberListEntry.MemberRequest){
            val userId = element.groupMembershipRequest.user.id
            membersRepository.declineRequest(groupId = groupId, friendId = userId)
                .subscribeBy(
                    onError = this::onError,
                    onComplete = {
                        removeRequest(element.id)

                        eventBus.postEvent(
                            InAppEvent.MemberEvent(
                                type = MembersEventsType.DECLINE,
                                groupKey = groupId,
                                userId = userId
                            )
                        )
                    }
                ).addTo(disposables)
        }
    }

    /**
     * Only member entries are acted on. The id is parsed with toLong, which throws
     * NumberFormatException if the id is not numeric.
     */
    fun cancelFriend(element: MemberListEntry) {
        if(element is MemberListEntry.Member){
            friendRequestsRepository.cancelFriendship(element.participant2.id.toLong()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = this::onError,
                onComplete = {
                    element.participant2.relationship = Relationship.NO_RELATION
                    updateFriend(element.participant2)
                }
            ).addTo(disposables)
        }
    }
}
