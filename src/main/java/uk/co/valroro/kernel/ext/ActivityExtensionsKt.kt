package uk.co.valroro.kernel.ext

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import timber.log.Timber

import uk.co.valroro.disciple.R

/**
 * Given a [FragmentActivity], looks through the fragment managers for the first existing
 * navigation controller. If there isn't (yet) a fragment with a nav host, returns null.
 *
 * @receiver the fragment activity.
 * @return the navigation controller or null if none exists yet.
 */
fun FragmentActivity.findNavController2(): NavController? {
    // IllegalStateException is logged and turned into null, so callers must handle a missing
    // controller.
    return try {
        // The dedicated nav host fragment is tried first; other fragments are searched only if it
        // is absent.
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host)
        (fragment?.findNavController() ?: findNavControllerInFragments(this))
    } catch (e: IllegalStateException) {
        Timber.e(e, "findNavController()")
        null
    }
}

/**
 * Returns the controller of the first fragment that has one, or null when none do.
 */
private fun findNavControllerInFragments(activity: FragmentActivity): NavController? {
    return activity
        .supportFragmentManager
        .fragments
        .firstNotNullOfOrNull { fragment ->
            try {
                fragment?.findNavController()
            } catch (e: IllegalStateException) {
                null
            }
        }
}

@Suppress("DEPRECATION")
val Context.appVersionCode: Long
    get() {
        try {
            // The flags overload exists only from API 33; older versions use the int flags
            // overload.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(0)
                ).longVersionCode
            } else {
                packageManager.getPackageInfo(packageName, 0).longVersionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Rethrown unchecked, so callers of this property must not expect a checked exception.
            throw RuntimeException("Could not get package name: $e")
        }
    }
