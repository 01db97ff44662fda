/*
 * Builds a Navigation registered on this activity and observes its lifecycle so the callback
 * clears on destroy.
 */
@file:JvmName("WelcomeImageActivityKt")

package uk.co.valroro.domain.welcome

import androidx.fragment.app.FragmentActivity

fun FragmentActivity.attachWelcomeImageNavigation(): WelcomeImageActivity.Navigation {
    return WelcomeImageActivity.Navigation {
        registerForActivityResult(WelcomeImageActivity.Contract(), it)
    }.also {
        lifecycle.addObserver(it)
    }
}
