/*
 * Backs the notification centre screen: it loads activities into LiveData, marks them seen or
 * unseen, resets the unread counter and decides when to show a notifications-settings prompt.
 * Repository Rx streams are subscribed here and collected in one CompositeDisposable, which is
 * disposed in onCleared. Seen-state changes that complete call refresh, which reloads
 * activitiesState on the main thread. markAllAsRead also publishes a one-shot MarkAllSeen event,
 * whose onConsumed callback puts the state back to a blank MarkAllSeen. The prompt's dismissal
 * time is kept in the default SharedPreferences.
 */
package uk.co.valroro.domain.notificationcentre

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.repository.activities.ActivitiesRepository
import uk.co.valroro.disciple.core.repository.startup.StartupRepository
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.notification.analytics.NotificationsPromptAgreed
import uk.co.valroro.feature.notification.analytics.NotificationsPromptEnabled
import uk.co.valroro.feature.notification.analytics.NotificationsPromptNotEnabled
import uk.co.valroro.feature.notification.analytics.NotificationsPromptShown
import uk.co.valroro.feature.notification.analytics.NotificationsPromptSnoozed
import uk.co.valroro.disciple.core.repository.activities.NotificationActivity

@HiltViewModel
class NotificationCentreFragmentVM @Inject constructor(
    private val application: Application,
    private val activitiesRepository: ActivitiesRepository,
    private val analyticsClient: AnalyticsClient,
    private val startupRepository: StartupRepository
) : ViewModel() {

    /**
     * The dismissal timestamp is stored here under "KEY_SETTINGS_DISMISSED".
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(application)
    private val disposables = CompositeDisposable()

    /**
     * Observers should call onConsumed once they have handled a result, so the value goes back to
     * a MarkAllSeen with both success and throwable null.
     */
    val markAllSeenState: MutableLiveData<MarkAllSeen> = MutableLiveData()
    val activitiesState: MutableLiveData<EndlessList.Ready<NotificationActivity>> =
        MutableLiveData()

    fun trackPromptAgreed() {
        analyticsClient.send(NotificationsPromptAgreed())
    }

    fun trackPromptEnabled() {
        analyticsClient.send(NotificationsPromptEnabled())
    }

    fun trackPromptNotEnabled() {
        analyticsClient.send(NotificationsPromptNotEnabled())
    }

    fun trackPromptSnoozed() {
        analyticsClient.send(NotificationsPromptSnoozed())
    }

    /**
     * There is no observeOn here because the completion only calls refresh, and refresh moves to
     * the main thread itself before it writes LiveData.
     */
    fun undoMarkAllAsRead() {
        activitiesRepository.undoMarkAllAsRead()
            .subscribeBy(
                onError = { error -> Timber.e(error, "unMarkSeenAll failed") },
                onComplete = {
                    refresh()
                    Timber.d("unMarkSeenAll completed")
                }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun areNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(application).areNotificationsEnabled()

    /**
     * Returns true only when the timing rule allows the prompt and system notifications are off.
     * Every true result sends a Shown event, so repeated calls send repeated events.
     */
    fun showPromptIfNeeded(): Boolean = (shouldShowSettingsPrompt() && !areNotificationsEnabled())
        .also { isShow ->
            if (isShow) {
                analyticsClient.send(NotificationsPromptShown())
            }
        }

    /**
     * Both callbacks set markAllSeenState.value, and LiveData's setValue has to run on the main
     * thread, hence the observeOn. A failure publishes throwable = t with success left null.
     */
    fun markAllAsRead() {
        activitiesRepository.markAllAsRead()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { t ->
                    Timber.e(t, "markAllAsSeen failed")
                    markAllSeenState.value = MarkAllSeen(throwable = t) {
                        markAllSeenState.value = MarkAllSeen()
                    }
                },
                onComplete = {
                    refresh()
                    markAllSeenState.value = MarkAllSeen(success = true) {
                        markAllSeenState.value = MarkAllSeen()
                    }
                    Timber.d("markAllAsSeen completed")
                }
            )
            .addTo(disposables)
    }

    /**
     * Errors are only logged; on success the whole list is reloaded rather than a single row being
     * updated.
     */
    fun markSeen(activityId: String) {
        activitiesRepository.markActivitySeen(activityId)
            .subscribeBy(
                onError = { err -> Timber.e(err, "markSeen()") },
                onComplete = { refresh() }
            )
            .addTo(disposables)
    }

    /**
     * success = true marks a completed mark-all and throwable marks a failure; both null is the
     * idle value. onConsumed is part of the data class, so it takes part in equality.
     */
    data class MarkAllSeen(
        val success: Boolean? = null,
        val throwable: Throwable? = null,
        val onConsumed: () -> Unit = {}
    )

    /**
     * Each successful load replaces activitiesState with a new EndlessList.Ready. On error the
     * previous value stays.
     */
    fun refresh() {
        activitiesRepository.getNotificationActivities().observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = { Timber.e(it, "refresh") }) {
            activitiesState.value = EndlessList.Ready(it)
        }.addTo(disposables)
    }

    /**
     * ignoreElement drops the startup info and only completion or failure is logged. Its one
     * caller is resetUnreadActivitiesCounter.
     */
    private fun refreshStartup() {
        startupRepository.getStartupInfo()
            .ignoreElement()
            .subscribeBy(
                onComplete = { Timber.d("refreshStartup() succeeds") },
                onError = { e -> Timber.e(e, "Failed to refresh startup") }
            )
            .addTo(disposables)
    }

    /**
     * The prompt is allowed if it was never dismissed or was dismissed more than three days ago.
     * Dismissed at time T, it stays hidden at T + 2 days and at exactly T + 3 days, since the test
     * is a strict >, and shows again at T + 3 days + 1 ms.
     */
    fun shouldShowSettingsPrompt() =
        !preferences.contains("KEY_SETTINGS_DISMISSED") ||
                System.currentTimeMillis() - preferences.getLong("KEY_SETTINGS_DISMISSED", 0L) > SETTINGS_DISMISS_INTERVAL

    /**
     * After the counter is reset this refreshes the startup info, not the activity list.
     */
    fun resetUnreadActivitiesCounter() {
        activitiesRepository.resetUnreadActivitiesCounter()
            .subscribeBy(
                onError = { e -> Timber.e(e, "markSeenAll()") },
                onComplete = {
                    Timber.d("markSeenAll() succeeds")
                    refreshStartup()
                }
            )
            .addTo(disposables)
    }

    /**
     * apply writes asynchronously, but a read through the same preferences instance sees the new
     * time at once.
     */
    fun dismissSettingsPrompt() {
        preferences.edit().putLong("KEY_SETTINGS_DISMISSED", System.currentTimeMillis()).apply()
    }

    companion object {
        /**
         * Three days is 259,200,000 ms.
         */
        private val SETTINGS_DISMISS_INTERVAL = TimeUnit.DAYS.toMillis(3)
    }
}
