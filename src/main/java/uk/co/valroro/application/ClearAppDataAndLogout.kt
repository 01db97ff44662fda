/*
 * Logs the user out on the API, clears local data and sends the UI back to startup. performLogout
 * stops playback and registers a one-shot observer on logoutEvent, tied to the activity's
 * lifecycle. It then starts cleanUpAndLogout, which looks up the installation ID, calls the logout
 * endpoint, runs ClearAppData and posts logoutEvent whether the chain succeeds or fails. The
 * observer restarts startup through navigationHandler, runs onLogOut and disposes the chain.
 */
package uk.co.valroro.application

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.lang.ref.WeakReference
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.feature.folder.ui.stopPlaybackService
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent

@Singleton
class ClearAppDataAndLogout(
    private val clearAppData: ClearAppData,
    private val accountRepository: AccountRepository,
    private val installation: Installation
) {
    /**
     * Starts out disposed, so the first dispose() in cleanUpAndLogout does nothing.
     */
    private var logoutDisposable: Disposable = Disposables.disposed()
    private val logoutEvent = MutableLiveData<SingleUseEvent<Unit>>()
    /**
     * Mutable factory that turns the activity into the NavigationHandler used for
     * restartStartup().
     */
    var navigationHandler: (activity: FragmentActivity) -> NavigationHandler =
        { NavigationHandler.create(it) }

    fun performLogout(
        activity: FragmentActivity,
        onLogOut: () -> Unit = { /* Nothing to do */ }
    ) {
        activity.stopPlaybackService()
        // The observer holds the activity only weakly and clears the reference once it has run; if
        // the activity is already gone, navigation is skipped but onLogOut still runs.
        val weakContext = WeakReference(activity)
        logoutEvent.observeSingleEvent(activity) {
            weakContext.get()?.let(navigationHandler)?.restartStartup()
            onLogOut.invoke()
            weakContext.clear()
            logoutDisposable.dispose()
        }
        cleanUpAndLogout()
    }

    private fun fetchInstallationId(): String? {
        val installationId = installation.getInstallationId()
        Timber.d("We found installation id")
        return installationId
    }

    private fun logInstallationIdFailure() {
        Timber.d("We failed to find installation id")
    }

    private fun logLogoutSuccess() {
        Timber.d("Success to log out the user on the API")
    }

    private fun logCleanupSuccess() {
        Timber.d("Success to clean up app state")
    }

    fun cleanUpAndLogout() {
        Timber.d("We are cleaning app state and logging out")
        // Cancels any earlier logout chain, so repeated calls never run two chains at once.
        logoutDisposable.dispose()
        // A null installation ID makes the Maybe empty: the failure is logged, flatMapCompletable
        // never calls logout, and the chain goes straight to clearing local data. API logout
        // errors are swallowed, so local data is cleared either way.
        logoutDisposable = Maybe.fromCallable(::fetchInstallationId)
            .doOnComplete(::logInstallationIdFailure)
            .flatMapCompletable { installationId ->
                accountRepository.logout(installationId)
                    .doOnSubscribe { Timber.d("Trying to log out the user on the API") }
                    .doOnComplete { logLogoutSuccess() }
                    .doOnError { error ->
                        Timber.d(error, "Failed to log out the user on the API")
                    }.onErrorComplete()
            }
            .andThen(clearAppData.invoke().doOnComplete { logCleanupSuccess() })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    logoutEvent.postValue(SingleUseEvent(Unit))
                    Timber.e(error, "Failed to log out")
                },
                onComplete = { logoutEvent.postValue(SingleUseEvent(Unit)) }
            )
    }
}
