/*
 * Exposes two badge counts, messaging bubble and new activities, as LiveData, and picks the home
 * tab's destination and arguments from the configured app sections. Creating the view model
 * subscribes to user notifications and then to startup data. Both streams, and any
 * updateActivitiesTotalCount call, post into the same two MutableLiveData holders, so whichever
 * source posts last sets the visible count. Every subscription goes into one CompositeDisposable,
 * which is cleared with the view model.
 */
package uk.co.valroro.activity

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.value.MembershipType
import uk.co.valroro.disciple.core.kernel.model.value.UserMembership
import uk.co.valroro.disciple.core.repository.activities.ActivitiesRepository
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.startup.StartupRepository
import uk.co.valroro.disciple.core.service.config.dto.SectionDto.SectionType
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.feature.account.domain.ObserveUserNotifications
import uk.co.valroro.feature.archive.ui.ArchiveFolderFragment
import uk.co.valroro.feature.archive.ui.ArchiveViewModel

class BadgeViewModel(
    private val appRepository: AppRepository,
    private val startupRepository: StartupRepository,
    private val observeUserNotifications: ObserveUserNotifications,
    private val activitiesRepository: ActivitiesRepository
) : ViewModel() {

    /**
     * Holds every subscription made here so onCleared can end them together; each
     * updateActivitiesTotalCount call adds another one-shot subscription to it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Written with postValue from stream callbacks, so observers get values on the main thread;
     * several posts before dispatch collapse to the last one.
     */
    private val messagingBubbleCountData = MutableLiveData<Int>()
    val messagingBubbleCount: LiveData<Int> = messagingBubbleCountData

    private val activitiesTotalCountData = MutableLiveData<Int>()
    val activitiesTotalCount: LiveData<Int> = activitiesTotalCountData

    /**
     * Subscribes at construction, so counts start arriving before any view observes them.
     */
    init {
        userNotifications()
        observeMessages()
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Returns a destination id with optional arguments; a null home section, or any type not
     * matched below, gives the fallback id with null arguments.
     */
    fun resolveHomeNavigation(): Pair<Int, Bundle?> {
        val home = appRepository.appSections().home()
        return when (home?.type) {
            SectionType.onefeed -> {
                val mockGroup = Group(
                    membersViewable = true,
                    membershipType = MembershipType.PUBLIC,
                    membershipStatus = UserMembership.MEMBER
                )
                R.id.C7 to WallFragmentV2.newGroupArgs(mockGroup)
            }
            SectionType.fanwall, SectionType.wall -> {
                // The !! cannot throw here, because home?.type only equals a SectionType when home
                // is non-null.
                val wallId = home!!.wallId
                R.id.C7 to WallFragmentV2.newFeedArgs(wallId)
            }
            SectionType.archive -> {
                // A missing folder id becomes -1 before it reaches the argument builder.
                val folderId: Long = home!!.folderId ?: -1
                val parentFolderId: String? = home.archiveFolderId

                val folderArgs = ArchiveFolderFragment.buildArguments(
                    archiveTag = parentFolderId,
                    folderId = folderId,
                    origin = "Bottom Navigation Bar"
                )

                // If the builder rejects the inputs, the error is logged and navigation falls back
                // to the same pair as the else branch instead of failing.
                if (folderArgs == null) {
                    Timber
                        .e(
                            ArchiveViewModel.buildInvalidInputError(
                                folderId = folderId,
                                archiveTag = parentFolderId,
                                isOfflineFolder = false,
                                origin = "Navigation bottom logic"
                            )
                        )
                    R.id.C7 to null
                } else {
                    R.id.z0 to folderArgs
                }
            }
            else -> {
                R.id.C7 to null
            }
        }
    }

    fun getMessagingEnabled(): Boolean = appRepository.isMessagingEnabled()

    fun buildWallBundle(): Bundle? {
        return WallFragmentV2.newAccountArgs()
    }

    /**
     * No subscribeOn is set, so callbacks run on whatever scheduler onStartup emits on; each
     * emission overwrites both counts.
     */
    fun observeMessages() {
        startupRepository
            .onStartup()
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed to consume onStartup()")
                },
                onNext = {
                    val messagingBubbleCount = it.getNotificationCountData().messagingBubbleCount
                    messagingBubbleCountData.postValue(messagingBubbleCount)
                    val newActivitiesTotalCount = it.newActivitiesTotalCount
                    activitiesTotalCountData.postValue(newActivitiesTotalCount)
                    Timber.d("observeMessages() messageCount=$messagingBubbleCount newActivitiesTotalCount=$newActivitiesTotalCount")
                }
            )
            .addTo(disposables)
    }

    /**
     * One-shot fetch on the io scheduler that changes only the activities count; on error it logs
     * and leaves the last posted value in place.
     */
    fun updateActivitiesTotalCount() {
        activitiesRepository.getActivitiesTotalCount()
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed to updateActivitiesTotalCount")
                },
                onSuccess = {
                    activitiesTotalCountData.postValue(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * Invokes the use case to get a stream and mirrors each emission into both counts; an error is
     * logged and ends this subscription.
     */
    fun userNotifications() {
        observeUserNotifications()
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed to consume userNotifications()")
                },
                onNext = { userNotifications ->
                    Timber.d("observeUserNotifications() returns $userNotifications")
                    messagingBubbleCountData.postValue(userNotifications.messagingBubbleCount)
                    activitiesTotalCountData.postValue(userNotifications.newActivitiesCount)
                }
            )
            .addTo(disposables)
    }
}
