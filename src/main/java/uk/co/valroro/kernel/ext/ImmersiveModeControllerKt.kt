package uk.co.valroro.kernel.ext

import android.annotation.SuppressLint

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import java.util.concurrent.TimeUnit

@SuppressLint("InlinedApi")
internal fun WindowInsetsControllerCompat.setImmersiveMode(immersive: Boolean) {
    // Configure the behaviour in the case where a user causes system bars to appear via a
    // swipe gesture.
    systemBarsBehavior = when {
        // In immersive mode a swipe shows the bars only for a short time.
        immersive -> WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        else -> WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
    }
    WindowInsetsCompat.Type.navigationBars()
        .let { insets -> if (immersive) hide(insets) else show(insets) }
    WindowInsetsCompat.Type.statusBars().let { insets -> if (immersive) hide(insets) else show(insets) }
}

/**
 * Enables or disables immersive mode for the window of a fragment's activity.
 *
 * @receiver the fragment.
 * @param immersive indicates if controls are hidden or shown.
 */
fun Fragment.setFragmentImmersive(immersive: Boolean) {
    // Builds a controller for the window's current decor view.
    requireActivity().window.let { w -> WindowInsetsControllerCompat(w, w.peekDecorView()) }.setImmersiveMode(
        immersive
    )
}

/**
 * Enables immersive mode for the fragment after the given delay.
 *
 * @receiver the fragment.
 * @param delay the delay (defaults to 0).
 * @param timeUnit the time unit (defaults to [TimeUnit.MILLISECONDS]).
 */
fun Fragment.enableFragmentImmersiveMode(
    delay: Long = 0L,
    timeUnit: TimeUnit = TimeUnit.MILLISECONDS
) {
    // Bound to the view lifecycle, so the observer is removed when the fragment's view is
    // destroyed.
    requireActivity().window.let { w ->
        ImmersiveModeController(
            delay,
            timeUnit,
            windowInsetsControllerCompat = WindowInsetsControllerCompat(w, w.peekDecorView())
        )
    }
        .let(viewLifecycleOwner.lifecycle::addObserver)
}

/**
 * Enables or disables immersive mode for an activity's window.
 *
 * @receiver the activity.
 * @param immersive indicates if controls are hidden or shown.
 */
fun FragmentActivity.setActivityImmersive(immersive: Boolean) {
    window.let { w -> WindowInsetsControllerCompat(w, w.peekDecorView()) }.setImmersiveMode(
        immersive
    )
}

/**
 * Enables immersive mode for the activity after the given delay.
 *
 * @receiver the activity.
 * @param delay the delay (defaults to 0).
 * @param timeUnit the time unit (defaults to [TimeUnit.MILLISECONDS]).
 */
fun FragmentActivity.enableActivityImmersiveMode(
    delay: Long = 0L,
    timeUnit: TimeUnit = TimeUnit.MILLISECONDS
) {
    // Enters immersive mode on each resume and leaves it on each pause for as long as the activity
    // lives.
    ImmersiveModeController(
        delay,
        timeUnit,
        windowInsetsControllerCompat =
        WindowInsetsControllerCompat(window, window.peekDecorView())
    )
        .let(lifecycle::addObserver)
}
