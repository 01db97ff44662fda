/*
 * Backs the wall screen for another user's account by putting a header, a block of custom account
 * fields and a badges section above that user's posts feed. loadAccount fills friendLiveData, and
 * each new value rebuilds the header and, once field definitions are present, the fields item. The
 * header's AccountController routes widget clicks to the friendship, follow, block, report and
 * conversation actions. Each action sends a repository request, pushes a result message or event
 * into the base class's subjects, and usually calls loadAccount again so the header shows the new
 * state. Every subscription is added to requestTrash.trash.
 */
package uk.co.valroro.domain.wall.account

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.combineWith
import uk.co.valroro.disciple.core.kernel.isEmpty
import uk.co.valroro.disciple.core.kernel.logger.captureException
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository
import uk.co.valroro.disciple.core.repository.friendaccount.FriendAccountRepository
import uk.co.valroro.disciple.core.repository.friendaccount.FriendRequestsRepository
import uk.co.valroro.disciple.core.repository.friendaccount.ReportUserRequest
import uk.co.valroro.domain.wall.ActionbarSubVM
import uk.co.valroro.domain.wall.DigestEmailSubVM
import uk.co.valroro.domain.wall.GroupHeaderSubVM
import uk.co.valroro.domain.wall.GroupRequestMembershipSubVM
import uk.co.valroro.domain.wall.GroupsCardSubVM
import uk.co.valroro.domain.wall.InviteCardSubVM
import uk.co.valroro.domain.wall.MembersCardSubVM
import uk.co.valroro.domain.wall.PostsSubVM
import uk.co.valroro.domain.wall.WallType
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.domain.wall.adapter.appendFeedAtPosition
import uk.co.valroro.widgets.account.AccountController
import uk.co.valroro.widgets.account.AccountWidgetVM
import uk.co.valroro.widgets.wall.FeedController

class FriendAccountWallFragmentV2VM(
    private val application: Application,
    private val userId: String,
    wallType: WallType,
    title: String?,
    feedController: FeedController,
    postsSubVM: PostsSubVM,
    membersCardSubVM: MembersCardSubVM,
    digestEmailCardSubVM: DigestEmailSubVM,
    groupsCardSubVM: GroupsCardSubVM,
    actionbarSubVM: ActionbarSubVM,
    inviteCardSubVM: InviteCardSubVM,
    groupHeaderSubVM: GroupHeaderSubVM,
    groupRequestMembershipSubVm: GroupRequestMembershipSubVM,
    messagePipe: MessagePipe,
    private val requestTrash: RequestTrash,
    groupKey: String,
    group: Group?,
    isPersonalWall: Boolean
) : AccountWallFragmentV2VM(
    application,
    wallType,
    groupKey,
    group,
    title,
    feedController,
    postsSubVM,
    membersCardSubVM,
    digestEmailCardSubVM,
    groupsCardSubVM,
    actionbarSubVM,
    inviteCardSubVM,
    groupHeaderSubVM,
    groupRequestMembershipSubVm,
    messagePipe,
    requestTrash,
    isPersonalWall
) {

    /**
     * Resolved from the application's Hilt singleton component on first access, not at
     * construction. LazyThreadSafetyMode.NONE skips synchronization, so this should only be
     * reached from one thread at a time.
     */
    private val dependencies: Dependencies by lazy(LazyThreadSafetyMode.NONE) {
        EntryPoints.get(application, Dependencies::class.java)
    }


    /**
     * The account currently shown. It starts empty and is only set in loadAccount's success
     * callback. Both derived items below are driven by it.
     */
    private val friendLiveData = MutableLiveData<Friend>()
    /**
     * Runs on every new friend value. It also updates the action bar title as a side effect before
     * building a fresh header item.
     */
    private val friendHeaderItem = friendLiveData.map { friendAccount ->
        actionbarSubVM.showTitle(friendAccount.displayName)
        buildFriendHeader(friendAccount)
    }

    /**
     * The lambda yields null until both the account and the field definitions are present. For
     * example, after loadAccount succeeds but before the fields arrive, this item is still null.
     */
    private val friendFieldsItem = friendLiveData.combineWith(
        getFieldsLiveData()
    ) { account, fields ->
        if (account == null || fields == null) return@combineWith null

        // Applies this user's stored custom values to the field definitions to make one wall item.
        account.customUserValues.createAccountFieldsItem(fields)
    }

    /**
     * The feed is the posts list with the header placed at position 0, the fields item at 1 and
     * the badges section at 2.
     */
    override val wallItemsLiveData: LiveData<List<WallItem>> = postsSubVM.items
        .appendFeedAtPosition(friendHeaderItem, 0, false)
        .appendFeedAtPosition(friendFieldsItem, 1)
        .appendFeedAtPosition(getBadgesSectionLiveData(), 2)



    /**
     * The first three checks load only what is still missing. When getCurrentItems is empty, the
     * account and fields are requested again even if they were already loaded above.
     * canPostLiveData is set to false, so the composer is off on another user's wall.
     */
    override fun loadAccountData() {
        emitLoadingState()
        canPostLiveData.value = false
        if (getBadgesLiveData().isEmpty()) {
            loadBadges(userId)
        }
        if (friendLiveData.isEmpty()) {
            loadAccount()
        }
        if (getFieldsLiveData().isEmpty()) {
            loadUserFields()
        }
        val userIdList = getCurrentItems()
        if (userIdList.isEmpty()) {
            loadAccount()
            loadUserFields()
        }
    }

    /**
     * Returns the same composed LiveData as wallItemsLiveData, so callers observe one chain.
     */
    override fun getWallItems(): LiveData<List<WallItem>> = wallItemsLiveData

    /**
     * userId.toLong() throws if userId is not numeric. This applies to every call below that
     * converts it.
     */
    private fun cancelFriendRequest() {
        // No schedulers are set here, so the callbacks run on whatever thread the repository's
        // Completable signals on.
        dependencies.friendRequestsRepository.cancelFriendship(userId.toLong())
            .subscribeBy(
                onComplete = {
                    getFieldUpdateSubject().onNext(
                        application.getString(R.string.X0)
                    )
                    loadAccount()
                },
                onError = { throwable ->
                    messagePipe.onError(throwable)
                }
            )
            .addTo(requestTrash.trash)
    }


    /**
     * The userId parameter shadows the class property. The returned Disposable is also added to
     * the trash, so the caller does not need to keep it.
     */
    private fun createConversation(userId: Long): Disposable {
        return dependencies.conversationsRepository.createConversation(listOf(userId))
            .subscribeBy(
                onSuccess = { conversation ->
                    getUserIdSubject().onNext(conversation)
                },
                onError = { throwable ->
                    captureException(
                        FriendAccountWallFragmentV2VM::class,
                        throwable,
                        "FriendAccountWallFragmentV2VM#createConversation"
                    )
                }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * Does the same as createConversation, but for this wall's user. It is reached from the
     * header's follow click.
     */
    private fun createConversationWithFriend() {
        dependencies.conversationsRepository.createConversation(listOf(userId.toLong()))
            .subscribeBy(
                onSuccess = { conversation -> getUserIdSubject().onNext(conversation) },
                onError = { throwable ->
                    captureException(
                        FriendAccountWallFragmentV2VM::class,
                        throwable,
                        "FriendAccountWallFragmentV2VM#createConversation"
                    )
                }
            )
            .addTo(requestTrash.trash)
    }


    /**
     * A new header is built for each friend value. The header carries accountController, so its
     * buttons call back into this view model. bindFriend is given whether messaging is enabled
     * app-wide.
     */
    private fun buildFriendHeader(account: Friend): WallItem {
        val header = WallItem.UserAccountHeader(AccountWidgetVM(account.id, accountController))
        header.bindFriend(account, dependencies.appRepository.isMessagingEnabled())
        return header
    }

    /**
     * The notification check is made when the follow completes, not when it is requested.
     */
    private fun followUser() {
        val notificationManager = NotificationManagerCompat.from(application)

        dependencies.friendRequestsRepository.followUser(userId)
            .subscribeBy(
                onComplete = {
                    if (notificationManager.areNotificationsEnabled()) {
                        // The "on" argument and the display name fill the f1 string. unfollowUser
                        // reuses the same string with "off".
                        getFieldUpdateSubject().onNext(
                            application.getString(
                                R.string.f1,
                                "on",
                                friendLiveData.value?.displayName
                            )
                        )
                    } else {
                        // This branch passes only the name, or an empty string when no friend is
                        // loaded, through the profile-update subject.
                        getProfileUpdateSubject().onNext(friendLiveData.value?.displayName ?: "")
                    }
                    loadAccount()
                },
                onError = { throwable -> messagePipe.onError(throwable) }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * On failure this posts the Y0 message through the field-update subject instead of
     * messagePipe, so the error is not forwarded.
     */
    private fun ignoreFriendRequest() {
        dependencies.friendRequestsRepository.ignoreFriendsRequest(userId.toLong())
            .subscribeBy(
                onComplete = {
                    getFieldUpdateSubject().onNext(application.getString(R.string.Z0))
                    loadAccount()
                },
                onError = {
                    getFieldUpdateSubject().onNext(application.getString(R.string.Y0))
                }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * Unlike the other actions, this one does not reload the account. It sends the display name,
     * or an empty string, to the refresh subject.
     */
    private fun blockUser(){
        dependencies.friendRequestsRepository.ignoreUser(userId)
            .subscribeBy(
                onComplete = {
                    getFieldUpdateSubject().onNext(application.getString(R.string.R0))
                    getRefreshSubject().onNext(friendLiveData.value?.displayName?: "") },
                onError = { messagePipe.onError(it) }
            )
            .addTo(requestTrash.trash)

    }

    /**
     * The name is captured before the request, so the success message uses the name shown when the
     * report was sent.
     */
    private fun reportUser(request: ReportUserRequest) {
        val fp1Name = friendLiveData.value?.displayName
        dependencies.friendRequestsRepository.reportUser(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {
                    getFieldUpdateSubject().onNext(application.getString(R.string.d1, fp1Name))
                    if (request.block) getRefreshSubject().onNext(friendLiveData.value?.displayName?: "")
                },
                onError = { messagePipe.onError(it) }
            )
            .addTo(requestTrash.trash)
    }


    /**
     * This is the only public action. It uses a Single, so success arrives through onSuccess, and
     * the work is moved to the io scheduler with results observed on the main thread.
     */
    fun sendFriendRequest() {
        dependencies.friendRequestsRepository.sendFriendRequest(userId.toLong())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    getFieldUpdateSubject().onNext(application.getString(R.string.a1))
                    loadAccount()
                },
                onError = { throwable ->
                    messagePipe.onError(throwable)
                }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * On success, the account is reloaded and a conversation with the same user is created. On
     * failure, a W0 message is posted instead of the error being forwarded.
     */
    private fun acceptFriendRequest() {
        val userIdLong = userId.toLong()
        dependencies.friendRequestsRepository.acceptFriendsRequest(userIdLong)
            .subscribeBy(
                onComplete = {
                    getFieldUpdateSubject().onNext(application.getString(R.string.V0))
                    loadAccount()
                    createConversation(userIdLong)
                },
                onError = {
                    getFieldUpdateSubject().onNext(application.getString(R.string.W0))
                }
            ).addTo(requestTrash.trash)
    }

    /**
     * The unfriend and follow calls pass the String userId, while the request calls convert it to
     * Long.
     */
    private fun unfriend() {
        dependencies.friendRequestsRepository.unfriend(userId)
            .subscribeBy(
                onComplete = {
                    getFieldUpdateSubject().onNext(
                        application.getString(R.string.b1, friendLiveData.value?.displayName)
                    )
                    loadAccount()
                },
                onError = { throwable -> messagePipe.onError(throwable) }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * The name is captured before the call for the "off" message. This mirrors followUser's "on"
     * message.
     */
    private fun unfollowUser() {
        val fp1Name = friendLiveData.value?.displayName
        dependencies.friendRequestsRepository.unfollowUser(userId)
            .subscribeBy(
                onComplete = {
                    getFieldUpdateSubject().onNext(
                        application.getString(R.string.f1, "off", fp1Name)
                    )
                    loadAccount()
                },
                onError = { throwable -> messagePipe.onError(throwable) }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * Every action above calls this to refresh the header. Failures are only sent to
     * captureException, so friendLiveData keeps its last value.
     */
    override fun loadAccount() {
        dependencies.friendAccountRepository.getFriendAccount(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { response ->
                    friendLiveData.value = response
                    emitUserId(response.id)
                },
                onError = { throwable ->
                    captureException(
                        FriendAccountWallFragmentV2VM::class,
                        throwable,
                        "FriendAccountWallFragmentV2VM#loadAccount"
                    )
                }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * Declared after friendHeaderItem, whose map reads it through buildFriendHeader. That works
     * because the map only runs once friendLiveData holds a value. Each widget callback starts the
     * action named in its body, which is not always the one its name suggests.
     */
    private val accountController = object : AccountController {
        override fun onIgnoreMessagesClick(authorVM: AccountWidgetVM) {
            // onIgnoreMessagesClick sends a friend request.
            sendFriendRequest()
        }

        override fun onThreeDotsClick(authorVM: AccountWidgetVM) {
            // The three-dots click unfriends the user.
            unfriend()
        }

        override fun onSendMessageClick(authorVM: AccountWidgetVM) {
            // Nothing is emitted until an account has loaded.
            friendLiveData.value?.let { friend ->
                getNameClickSubject().onNext(Pair(friend.id, friend.displayName))
            }
        }

        override fun onUnfollowClick(authorVM: AccountWidgetVM) {
            unfollowUser()
        }

        override fun onProfileClick(authorVM: AccountWidgetVM) {
            // The profile click blocks the user.
            blockUser()
        }

        override fun onAvatarClick(authorVM: AccountWidgetVM) {
            // Emits the id and name to the author-menu subject, but only when an account is
            // loaded.
            friendLiveData.value?.let { friend ->
                getAuthorMenuSubject().onNext(Pair(friend.id, friend.displayName))
            }
        }

        override fun onAccountClick(authorVM: AccountWidgetVM) {
            // The account click follows the user.
            followUser()
        }
        override fun onFollowClick(authorVM: AccountWidgetVM) {
            // The follow click opens a conversation with this user.
            createConversationWithFriend()
        }

        override fun onCancelRequestClick(authorVM: AccountWidgetVM) {
            cancelFriendRequest()
        }

        override fun onAddFriendClick(authorVM: AccountWidgetVM) {
            // The add-friend click ignores the pending friend request.
            ignoreFriendRequest()
        }

        override fun onIgnoreRequestClick(authorVM: AccountWidgetVM) {
            // The ignore-request click accepts the request.
            acceptFriendRequest()
        }

        override fun onReportUser(request: ReportUserRequest) {
            reportUser(request)
        }
    }

    companion object


    /**
     * A Hilt entry point that exposes singleton repositories to this view model without
     * constructor injection. It is read once through the lazy dependencies property.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        val friendRequestsRepository: FriendRequestsRepository
        val conversationsRepository: ConversationsRepository
        val appRepository: AppRepository
        val friendAccountRepository: FriendAccountRepository
    }
}
