package uk.co.valroro.navigation

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

import timber.log.Timber

fun NavController.navigateSafely(
  resId: Int,
  args: Bundle? = null,
  navOptions: NavOptions? = null,
  navigatorExtras: Navigator.Extras? = null
) {
  // An unknown destination makes navigate throw IllegalArgumentException; it is logged and the
  // call does nothing.
  try {
    navigate(resId, args, navOptions, navigatorExtras)
  } catch (exception: IllegalArgumentException) {
    Timber.d(exception, "NavigationExtensions")
  }
}

fun NavController.navigateSafelyToUri(uri: Uri) {
  // A URI that matches no deep link is logged and ignored.
  try {
    navigate(uri)
  } catch (exception: IllegalArgumentException) {
    Timber.d(exception, "NavigationExtensions")
  }
}

/**
 * Navigates to the destination or action [resId]; an unknown one is logged and ignored.
 */
fun NavController.navigateTo(resId: Int, args: Bundle? = null) {
  navigateSafely(resId, args)
}

/**
 * Navigates to the destination whose deep link matches [uri]; an unmatched uri is logged and
 * ignored.
 */
fun NavController.navigateDeepLink(uri: Uri) {
  navigateSafelyToUri(uri)
}
