/*
 * Logs the user out after account deletion. It stops playback, clears app data asynchronously,
 * then restarts the startup flow from the activity if that activity still exists. A single
 * subscription field lets a newer call cancel an unfinished clear.
 */
package uk.co.valroro.feature.settings.account.ui

import androidx.fragment.app.FragmentActivity
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.lang.ref.WeakReference
import uk.co.valroro.application.ClearAppData
import uk.co.valroro.feature.folder.ui.stopPlaybackService
import uk.co.valroro.helpers.NavigationHandler

private fun clearReference(navigationHandler: WeakReference<*>) {
    navigationHandler.clear()
}

class LogOutOnAccountDelete(private val clearAppData: ClearAppData) : LogOutAction {

    /**
     * Starts disposed, so the dispose call at the start of the first logOut does nothing.
     */
    private var subscription: Disposable = Disposables.disposed()

    override fun logOut(activity: FragmentActivity) {
        activity.stopPlaybackService()

        // The activity is held weakly so a pending clear does not keep it alive; the handler is
        // made when the clear ends (held weakly itself, a garbage collection dropped the restart).
        val navigationHandlerHolder = WeakReference(activity)
        // Cancels any clear still running from an earlier call. That call's doOnDispose then
        // clears its activity reference, so its restart never runs.
        subscription.dispose()
        // Success and error both restart startup, so logout goes ahead even when clearing fails.
        // Results are delivered on the main thread, where the navigation runs.
        subscription = clearAppData()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                clearReference(navigationHandlerHolder)
            }
            .subscribeBy(onError = {
                navigationHandlerHolder.get()?.let { NavigationHandler.create(it) }?.restartStartup()
                navigationHandlerHolder.clear()
            },
                onComplete = {
                    navigationHandlerHolder.get()?.let { NavigationHandler.create(it) }?.restartStartup()
                    navigationHandlerHolder.clear()
                })
    }

    @InstallIn(SingletonComponent::class)
    @dagger.Module
    abstract class Module
}
