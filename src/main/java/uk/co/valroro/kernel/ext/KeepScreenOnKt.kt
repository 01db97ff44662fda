package uk.co.valroro.kernel.ext

import androidx.fragment.app.Fragment

/**
 * Enables keep screen on for the fragment.
 *
 * @receiver the fragment.
 */
fun Fragment.keepScreenOn() {
    // Bound to the fragment lifecycle rather than its view lifecycle.
    KeepScreenOnController().let(lifecycle::addObserver)
}
