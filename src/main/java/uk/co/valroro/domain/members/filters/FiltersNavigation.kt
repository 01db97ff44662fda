/*
 * Wraps an activity-result launcher that opens the filter screen and calls back when a selection
 * succeeds. setOnFilterChange stores the callback and launches at once. A successful result runs
 * whichever callback is stored, and a failure is only logged. As a lifecycle observer, it drops
 * the stored callback and activity on destroy.
 */
package uk.co.valroro.domain.members.filters

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

class FiltersNavigation(activityResultLauncher: ((Result<Unit>) -> Unit) -> ActivityResultLauncher<Unit>) :
    LifecycleEventObserver {

    private val launcher: ActivityResultLauncher<Unit> = activityResultLauncher { result ->
        result.onSuccess {
            filterChangeCallback?.invoke()
        }.onFailure { error ->
            Timber.e(error, "Filter selection was cancelled")
        }
    }

    private var activity: ComponentActivity? = null

    private var filterChangeCallback: (() -> Unit)? = null

    fun setOnFilterChange(onFilterChange: () -> Unit) {
        // Each call replaces the earlier callback, so a pending result runs only the latest one.
        filterChangeCallback = onFilterChange
        launcher.launch(Unit)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE && source is Fragment) {
            activity = source.requireActivity()
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            activity = null
            filterChangeCallback = null
        }
    }
}
