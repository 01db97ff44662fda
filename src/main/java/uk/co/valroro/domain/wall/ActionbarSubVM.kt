/*
 * Holds the action bar state for one group screen in settingsLiveData. Each public method replaces
 * the whole value with a fresh ActionBarSettings, so any field not passed falls back to its
 * default. For hashtag groups, updateForGroup first publishes a plain title, then fetches the
 * followed hashtags asynchronously and overwrites it with a follow or unfollow button. That fetch
 * is held in disposables, so clearDisposables cancels a pending result. The repository comes
 * lazily from the Hilt singleton component through the application.
 */
package uk.co.valroro.domain.wall

import android.app.Application
import androidx.lifecycle.MutableLiveData
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlin.LazyThreadSafetyMode
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository

/*  Publishes the action bar settings (title and custom controls) for the screen of the given group.
 */
class ActionbarSubVM(val application: Application, val groupKey: String) {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        val hashtagsRepository: HashtagsRepository
    }

    /**
     * NONE skips synchronization, so the first access should stay on one thread.
     */
    private val dependencies by lazy(LazyThreadSafetyMode.NONE) {
        EntryPoints.get(application, Dependencies::class.java)
    }
    /**
     * This owns the followed-hashtag subscriptions. Clearing it leaves it usable for later
     * subscriptions.
     */
    private val disposables = CompositeDisposable()
    val settingsLiveData = MutableLiveData<ActionBarSettings>()

    fun clearDisposables() = disposables.clear()

    /**
     * Setting LiveData.value requires the main thread, so the repository's Single is observed
     * there. On error, only the title is shown with no follow button.
     */
    private fun setFollowingHashtagState() {
        dependencies.hashtagsRepository.getFollowedHashtags().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { err ->
                Timber.e(err, "setFollowingHashtagState")
                settingsLiveData.value = ActionBarSettings(title = groupKey)
            },
            onSuccess = { hashtags ->
                val settings = if (Group.isHashTagGroup(groupKey)) {
                    // The match is exact text equality. If groupKey is "x" and a followed
                    // hashtag's text is "x", the button is set to UNFOLLOW; otherwise it is
                    // FOLLOW.
                    val isFollowing = hashtags.any { it.text == groupKey }
                    ActionBarSettings(
                        title = groupKey,
                        followUnfollowButton = FollowUnfollowButton(
                            if (isFollowing) {
                                FollowUnfollowButton.Mode.UNFOLLOW
                            } else {
                                FollowUnfollowButton.Mode.FOLLOW
                            },
                            groupKey
                        )
                    )
                } else {
                    ActionBarSettings(title = groupKey)
                }
                settingsLiveData.value = settings
            }
        ).addTo(disposables)
    }

    fun updateForGroup(group: Group) {
        // The branch is chosen from groupKey, not from the group argument. Hashtag groups ignore
        // group entirely and show groupKey as the title.
        if (Group.isHashTagGroup(groupKey)) {
            settingsLiveData.value = ActionBarSettings(title = groupKey)
            setFollowingHashtagState()
            return
        }
        // The info icon requires both canShowGroupInfo() and a group that is not onefeed. The
        // search icon mode is always on in this branch.
        settingsLiveData.value = ActionBarSettings(
            title = group.name,
            showInfoIcon = group.canShowGroupInfo() && !group.onefeed,
            searchIconMode = true
        )
    }

    fun showTitle(displayName: String) {
        settingsLiveData.value = ActionBarSettings(title = displayName)
    }

    fun showDefaultTitle(showEditProfileButton: Boolean) {
        // This is the only path that sets showCog.
        settingsLiveData.value = ActionBarSettings(
            title = application.getString(R.string.a3),
            showEditProfileButton = showEditProfileButton,
            showCog = true
        )
    }

    fun showPlaceholderTitle() {
        val title = application.getString(R.string.V4)
        settingsLiveData.value = ActionBarSettings(title = title)
    }

    fun showSearchResultsTitle(query: String) {
        // The query is passed as a format argument to the string resource l5.
        val title = application.getString(R.string.l5, query)
        settingsLiveData.value = ActionBarSettings(
            title = title,
            searchIconMode = false
        )
    }
}
