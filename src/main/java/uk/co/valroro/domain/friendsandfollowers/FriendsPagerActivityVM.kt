/*
 * Holds the state for a screen with a followings list and a followers list, plus friend request
 * results and an error flag, all exposed as LiveData. setupFriendInfo must run first, because the
 * initial loads read the user id through getUserId. attach subscribes to the repository's list
 * streams, and the load methods start work in the repository, whose emissions reach the LiveData
 * through postValue. Per-visit subscriptions sit in disposables and are dropped by clear, while
 * the error subscription lives in its own container until the ViewModel is cleared.
 */
package uk.co.valroro.domain.friendsandfollowers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.logger.captureException
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.friendaccount.FriendRequestsRepository
import uk.co.valroro.disciple.core.repository.friendsandfollowings.FriendsAndFollowingsRepository

class FriendsPagerActivityVM @Inject constructor(
    private val friendsAndFollowingsRepository: FriendsAndFollowingsRepository,
    private val friendRequestsRepository: FriendRequestsRepository,
    private val accountRepository: AccountRepository
) : ViewModel() {

    /**
     * Null until setupFriendInfo runs. getUserId and getUsername throw IllegalArgumentException
     * while these are null, which also happens when neither the argument nor the latest account
     * supplies a value.
     */
    private var userId: Long? = null
    private var username: String? = null

    val followingItems: MutableLiveData<EndlessList<Friend>> = MutableLiveData()
    val followedItems: MutableLiveData<EndlessList<Friend>> = MutableLiveData()
    /**
     * Carries either the Friend returned by the repository or the error, so observers tell the two
     * apart through Result rather than a separate error field.
     */
    val friendRequestResult: MutableLiveData<Result<Friend>> = MutableLiveData()
    /**
     * On success this holds the id that was passed in, not a repository value, because the cancel
     * call only signals completion.
     */
    val cancelFriendRequestResult: MutableLiveData<Result<Long>> = MutableLiveData()
    val errorOccurred = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so that clear(), called on every pause, does not drop the error
     * subscription made once in init.
     */
    private val errorDisposables = CompositeDisposable()

    init {
        // Seeded so observers get a NotReady empty list before the repository emits anything.
        followingItems.value = EndlessList.NotReady(emptyList())
        followedItems.value = EndlessList.NotReady(emptyList())

        // Any repository error is reported so the screen can check connectivity
        friendsAndFollowingsRepository.errorData()
            .subscribeBy(onNext = { onErrorOccurred() }, onError = { onErrorOccurred() })
            .addTo(errorDisposables)
    }

    override fun onCleared() {
        errorDisposables.dispose()
        super.onCleared()
    }

    fun loadFollowers() {
        friendsAndFollowingsRepository.loadFollowedUsers(getUserId()).let(disposables::add)
    }

    fun loadFollowings() {
        friendsAndFollowingsRepository.loadFollowingUsers(getUserId()).let(disposables::add)
    }

    fun loadAll() {
        loadFollowings()
        loadFollowers()
    }

    fun getUserId() = requireNotNull(userId) { "Make sure to call setupFriendInfo in Fragment#onCreate()" }

    fun getUsername() = requireNotNull(username) { "Make sure to call setupFriendInfo in Fragment#onCreate()" }

    fun sendFriendRequest(friendId: Long) {
        friendRequestsRepository.sendFriendRequest(friendId)
            .subscribeBy(
                onError = { friendRequestResult.postValue(Result.failure(it)) },
                onSuccess = { friendRequestResult.postValue(Result.success(it)) }
            )
            .addTo(disposables)
    }

    /**
     * Each null argument falls back to the latest account separately, e.g. setupFriendInfo(null,
     * "x") keeps the name "x" but takes the id from latestUserInstance().
     */
    fun setupFriendInfo(userId: Long?, username: String?) {
        this.userId = userId ?: getLatestUserId()
        this.username = username ?: getLatestUserDisplayName()
    }

    /**
     * Each call adds new subscriptions, so it is paired with clear() to avoid stacking duplicate
     * observers across resume cycles.
     */
    fun attach() {
        followingsDataSubscription()
        followedDataSubscription()
    }

    private fun followingsDataSubscription() {
        friendsAndFollowingsRepository
            .followingsData()
            .subscribeBy(
                onError = { captureException(FriendsPagerActivityVM::class, it, "FriendsPagerActivityVM#followedData()") },
                onNext = { items -> followingItems.postValue(items) }
            )
            .addTo(disposables)
    }

    private fun followedDataSubscription() {
        friendsAndFollowingsRepository
            .followedData()
            .subscribeBy(
                onError = { captureException(FriendsPagerActivityVM::class, it, "FriendsPagerActivityVM#followedData()") },
                onNext = { items -> followedItems.postValue(items) }
            )
            .addTo(disposables)
    }

    fun cancelFriendRequest(id: Long) {
        friendRequestsRepository.cancelFriendship(id)
            .subscribeBy(
                onError = { cancelFriendRequestResult.postValue(Result.failure(it)) },
                onComplete = { cancelFriendRequestResult.postValue(Result.success(id)) }
            )
            .addTo(disposables)
    }

    /**
     * postValue can be called from any thread, which the Rx callbacks that reach this need, since
     * this class does not fix the thread they run on.
     */
    fun onErrorOccurred() {
        errorOccurred.postValue(true)
    }

    /**
     * clear() disposes the current subscriptions but leaves the container usable, so attach and
     * the loads can add to it again after a pause. dispose() would instead make later additions be
     * disposed at once.
     */
    fun clear() {
        disposables.clear()
    }

    fun loadNextFollowedPage() {
        friendsAndFollowingsRepository.nextPageFollowedUsers().let(disposables::add)
    }

    fun loadNextFollowingPage() {
        friendsAndFollowingsRepository.nextPageFollowingUsers().let(disposables::add)
    }

    /**
     * Returns null when there is no latest user, which leaves userId null in setupFriendInfo.
     */
    fun getLatestUserId() = accountRepository.latestUserInstance()?.id?.toLong()

    fun getLatestUserDisplayName() = accountRepository.latestUserInstance()?.displayName
}
