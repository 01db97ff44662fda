/*
 * Creates LmsNavigation instances for a fragment or an activity. Each is given a supplier that
 * looks up the NavController on first use and keeps it in a captured local for later calls.
 */
package uk.co.valroro.feature.lms.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

fun Fragment.attachLmsNavigationToFragment(): LmsNavigation {
    // The lambda writes to this captured variable, so findNavController runs only until a
    // controller has been found once.
    var navController: NavController? = null
    return LmsNavigation(
        navController = { navController ?: findNavController().also { navController = it } },
    )
}

fun FragmentActivity.attachLmsNavigationToActivity(): LmsNavigation {
    // Nothing is cached before the throw, so a later call searches the fragments again.
    var navController: NavController? = null
    return LmsNavigation(
        navController = {
            navController
                ?: (findNavController(this@attachLmsNavigationToActivity)
                    ?: throw IllegalStateException("No nav host found"))
                    .also { navController = it }
        },
    )
}

fun findNavController(activity: FragmentActivity): NavController? {
    return findNavControllerInFragments(activity)
}

// Returns the nav controller of the first fragment in the activity that has one.
private fun findNavControllerInFragments(activity: FragmentActivity): NavController? {
    // The runCatching wrapper means a fragment without a nav host is skipped instead of ending the
    // search.
    activity.supportFragmentManager.fragments.forEach { fragment ->
        runCatching { fragment?.findNavController() }.getOrNull()?.let { return it }
    }
    return null
}
