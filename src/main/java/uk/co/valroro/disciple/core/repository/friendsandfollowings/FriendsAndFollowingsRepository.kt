/*
 * Loads two paginated lists of Friend through the Retrofit service, the followed users and the
 * following users of a given user. Each list is published through its own EndlessListManager. A
 * load method replaces a list with set and hands over meta.next, and the matching nextPage method
 * fetches that link and appends the result. Results are handled on the Android main thread.
 * Failures from all four loads go to the one shared listError subject, and each load returns its
 * Disposable for the caller to dispose.
 */
package uk.co.valroro.disciple.core.repository.friendsandfollowings

import androidx.annotation.CheckResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.friendsandfollowings.converters.FriendsConverter
import uk.co.valroro.disciple.core.repository.friendsandfollowings.dto.FriendsDto

class FriendsAndFollowingsRepository @Inject constructor(
        retrofit: Retrofit,
        internal val friendsConverter: FriendsConverter
) {

    private val friendsAndFollowingsService = retrofit.create(FriendsAndFollowingsServiceRetrofit::class.java)
    private val followedListManager: EndlessListManager<Friend> = EndlessListManagerImpl()
    private val followingsListManager: EndlessListManager<Friend> = EndlessListManagerImpl()
    /**
     * As a PublishSubject, it delivers only the errors raised after a subscriber has subscribed,
     * and it replays none of the earlier ones.
     */
    private val listError = PublishSubject.create<BasicError>()

    fun errorData(): PublishSubject<BasicError> {
        return listError
    }

    fun followedData(): Observable<EndlessList<Friend>> {
        return followedListManager.getPublishList()
    }

    fun followingsData(): Observable<EndlessList<Friend>> {
        return followingsListManager.getPublishList()
    }

    /**
     * The result appears on followedData(); a fresh call replaces whatever pages were loaded
     * before.
     */
    fun loadFollowedUsers(userId: Long): Disposable {
        return loadData(
                friendsAndFollowingsService.getFollowedUsers(userId),
                followedListManager
        )
    }

    fun loadFollowingUsers(userId: Long): Disposable {
        return loadData(
                friendsAndFollowingsService.getFollowingUsers(userId),
                followingsListManager
        )
    }

    /**
     * Users that the converter maps to null are dropped, and a missing users array becomes an
     * empty list. A missing meta or next link passes null as the link for the next page.
     */
    @CheckResult
    private fun loadData(single: Single<FriendsDto>, listManager: EndlessListManager<Friend>): Disposable {
        return single
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = { friendsDto ->
                            val friends = friendsDto.users
                                    ?.mapNotNull { friendsConverter.convertFriend(it) }

                            listManager.set(friends ?: emptyList(), friendsDto.meta?.next)
                        },
                        onError = { error ->
                            listError.onNext(BasicError(error))
                        }
                )
    }

    /**
     * With no stored next link, no request is made and an already-disposed Disposable is returned,
     * so callers can treat the result the same way in both cases.
     */
    fun nextPageFollowedUsers(): Disposable {
        val nextPage = followedListManager.nextPage
        return if (nextPage == null) {
            Disposables.disposed()
        } else {
            loadNextPage(friendsAndFollowingsService.nextPage(nextPage), followedListManager)
        }
    }

    fun nextPageFollowingUsers(): Disposable {
        val nextPage = followingsListManager.nextPage
        return if (nextPage == null) {
            Disposables.disposed()
        } else {
            loadNextPage(friendsAndFollowingsService.nextPage(nextPage), followingsListManager)
        }
    }

    /**
     * Same conversion as loadData, but the page is appended instead of replacing the list, and the
     * manager is put into its loading state first.
     */
    @CheckResult
    private fun loadNextPage(single: Single<FriendsDto>, listManager: EndlessListManager<Friend>): Disposable {
        return single
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Marks loading before the request runs; on error it is reported on listError
                    // and the loading state is cleared, keeping the next link for a retry.
                    listManager.loading()
                }
                .subscribeBy(
                        onSuccess = { friendsDto ->
                            val friendsList = friendsDto.users
                                    ?.mapNotNull {
                                        // A null result from the converter removes that user from
                                        // the appended page.
                                        friendsConverter.convertFriend(it)
                                    }

                            listManager.append(friendsList ?: emptyList(), friendsDto.meta?.next)
                        },
                        onError = { error ->
                            listManager.append(emptyList(), listManager.nextPage)
                            listError.onNext(BasicError(error))
                        }
                )
    }

}
