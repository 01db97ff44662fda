/*
 * Lets a FragmentActivity start the welcome video and receive its Boolean result through a
 * callback chosen at launch time. attachWelcomeVideoNavigation registers the result launcher and
 * adds the delegate as a lifecycle observer. Registering this way must happen before the activity
 * is started, so it belongs in setup code such as onCreate.
 */
package uk.co.valroro.feature.welcome.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class WelcomeVideoNavigation(
    activityResultLauncher: (onNext: (Boolean) -> Unit) -> ActivityResultLauncher<String>,
) : LifecycleEventObserver {

    /**
     * Holds only the latest launch's callback; a second launch before a result arrives replaces
     * the first.
     */
    private var onNextCallback: ((Boolean) -> Unit)? = null

    /**
     * Registered once, at construction. Each result goes to whichever callback is current, and is
     * dropped if that callback was cleared.
     */
    private val launcher: ActivityResultLauncher<String> = activityResultLauncher { isCompleted ->
        onNextCallback?.invoke(isCompleted)
    }

    fun launch(uri: String, onNext: (Boolean) -> Unit) {
        this.onNextCallback = onNext
        launcher.launch(uri)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // After destroy, a late result reaches no callback.
            onNextCallback = null
        }
    }
}

internal fun FragmentActivity.attachWelcomeVideoNavigation(): WelcomeVideoNavigation {
    val delegate = WelcomeVideoNavigation { onNext ->
        registerForActivityResult(WelcomeVideoActivity.Contract()) { result ->
            onNext.invoke(result)
        }
    }
    lifecycle.addObserver(delegate)
    return delegate
}
