/*
 * Wraps a fragment's activity-result launcher for the group picker and routes a successful pick to
 * a per-launch callback. The fragment lifecycle observer stores the host activity on ON_CREATE and
 * clears both it and the callback on ON_DESTROY.
 */
package uk.co.valroro.domain.groupselect

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Group

class SelectGroupNavigation(
    activityResultLauncher: ((Result<Group>) -> Unit) -> ActivityResultLauncher<String?>

) : LifecycleEventObserver {
    /**
     * The launcher is registered inside the constructor, so the object must be built while the
     * fragment may still register for results, that is before it is started. A failure result is
     * only logged as a warning and onGroup is not called.
     */
    private val launchWithActivityResult: ActivityResultLauncher<String?> = activityResultLauncher { result ->
        result.exceptionOrNull()
            ?.let { Timber.w(it, "Group selection was cancelled") }
            ?: onGroup?.invoke(result.getOrThrow())
    }

    /**
     * Each launch replaces this callback, so only the most recent caller receives the result.
     */
    private var onGroup: ((Group) -> Unit)? = null
    private var activity: ComponentActivity? = null

    fun launch(
        selectedKey: String? = null,
        onGroup: (Group) -> Unit,
    ) {
        this.onGroup = onGroup
        launchWithActivityResult.launch(selectedKey)
        // If ON_CREATE has not been seen yet, activity is null and no enter transition is applied.
        activity?.overridePendingTransition(R.anim.e, R.anim.a)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only a Fragment source supplies an activity; for other owners activity stays null.
        if (event == Lifecycle.Event.ON_CREATE && source is Fragment) {
            activity = source.requireActivity()
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            activity = null
            onGroup = null
        }
    }
}

/**
 * Builds the navigation around registerForActivityResult, so call it while the fragment may still
 * register for results, for example during construction or onCreate.
 */
fun Fragment.attachSelectGroupNavigation() = SelectGroupNavigation { onResult ->
    registerForActivityResult(SelectGroupActivity.Contract(), onResult)
}.also {
    lifecycle.addObserver(it)
}
