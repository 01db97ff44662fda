/*
 * Checks that the app itself can open an OAuth redirect URI, and fails fast if no activity in this
 * package would receive it.
 */
package uk.co.valroro.feature.sso

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

internal class CheckRedirectUri(private val application: Application) {

    /**
     * Confirms that there is a redirect handler defined for the provided redirectUri
     *
     * @param redirectUri the redirect URI to validate
     */
    fun checkHandled(redirectUri: String) {
        val intent = Intent().apply {
            // Limiting the query to this package means only the app's own intent filters count,
            // not handlers in other apps.
            setPackage(application.packageName)
            setAction("android.intent.action.VIEW")
            addCategory("android.intent.category.BROWSABLE")
            data = Uri.parse(redirectUri)
        }

        // Android 13 (API 33) added an overload that takes ResolveInfoFlags. Older versions take
        // plain int flags, and zero is passed in both cases.
        val components = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.packageManager
                .queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0))
        } else {
            application.packageManager
                .queryIntentActivities(intent, 0)
        }
        // require throws IllegalArgumentException with this message when no activity matched.
        require(!components.isEmpty()) {
            "redirect_uri=$redirectUri is not handled by any activity in this app!" +
                " Ensure that the ? in your build.gradle file is correctly configured," +
                " or that an appropriate intent filter exists in your app manifest."
        }
    }
}
