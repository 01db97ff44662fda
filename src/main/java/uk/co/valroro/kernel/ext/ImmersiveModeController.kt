/*
 * Lifecycle observer that hides the system bars on resume and shows them on pause through
 * setImmersiveMode on the given insets controller. A change runs at once when the delay converts
 * to zero milliseconds; otherwise it runs on the main thread after the delay.
 */
package uk.co.valroro.kernel.ext

import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

/**
 * [LifecycleEventObserver] that enables immersive mode on resume and disables it on pause.
 * Entry and exit are scheduled after the configured delay.
 */
class ImmersiveModeController(
    private val delay: Long,
    private val timeUnit: TimeUnit,
    private val windowInsetsControllerCompat: WindowInsetsControllerCompat
) : LifecycleEventObserver {
    /**
     * Holds at most one pending timer.
     */
    private val disposables = CompositeDisposable()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            scheduleUpdate { windowInsetsControllerCompat.setImmersiveMode(true) }
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            scheduleUpdate { windowInsetsControllerCompat.setImmersiveMode(false) }
        }
    }

    private fun scheduleUpdate(action: () -> Unit) {
        // Example: 500 microseconds converts to 0 ms, so the change runs immediately.
        if (timeUnit.toMillis(delay) == 0L) {
            action()
        } else {
            // Cancels a pending change, so a pause soon after resume is not overridden by the
            // later hide.
            disposables.clear()
            Single.timer(delay, timeUnit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = { action() })
                .addTo(disposables)
        }
    }
}
