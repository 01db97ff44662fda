/*
 * Creates the navigation bridge for this activity and registers it on the activity's lifecycle.
 */
package uk.co.valroro.feature.onboarding.ui

import androidx.fragment.app.FragmentActivity

fun FragmentActivity.attachOnBoardingNavigation(): AppOnBoardingNavigation {
    return AppOnBoardingNavigation(attachToActivity())
        .also(lifecycle::addObserver)
}
