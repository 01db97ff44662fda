/*
 * Creates an OnBoardingNavigation for a fragment or activity host. It is given a function that
 * registers OnBoardingActivity.Contract with the result callback it passes in, and it is added as
 * an observer of the host's lifecycle.
 */
package uk.co.valroro.feature.onboarding.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

public fun Fragment.attachToFragment(): OnBoardingNavigation {
    return OnBoardingNavigation {
        registerForActivityResult(
            OnBoardingActivity.Contract(),
            it
        )
    }.also { lifecycle.addObserver(it) }
}

public fun FragmentActivity.attachToActivity(): OnBoardingNavigation {
    return OnBoardingNavigation {
        registerForActivityResult(
            OnBoardingActivity.Contract(),
            it
        )
    }.also { lifecycle.addObserver(it) }
}
