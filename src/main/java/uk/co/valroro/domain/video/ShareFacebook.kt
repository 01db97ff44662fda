/*
 * Shares a URL in two steps: a plain-text ACTION_SEND intent pinned to one app package, and, when
 * the system finds no activity for it, a browser view of a web share page that carries the URL as
 * a query parameter.
 */
package uk.co.valroro.domain.video

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import javax.inject.Inject

/**
 * Shares a link on Facebook: through the Facebook app when it is installed, else through
 * Facebook's web share dialog in the browser.
 */
class ShareFacebook @Inject constructor(
    private val fragment: Fragment,
) {
    /**
     * Needs the fragment to be attached, because requireContext throws otherwise.
     */
    operator fun invoke(url: String) {
        val context = fragment.requireContext()
        val appShare = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, url)
            .setPackage(FACEBOOK_PACKAGE)
        // The package pin makes startActivity throw ActivityNotFoundException when that app is
        // missing, and that exception is what selects the web path.
        try {
            context.startActivity(appShare)
        } catch (e: ActivityNotFoundException) {
            // appendQueryParameter encodes the URL, so a link with its own query string stays one
            // value of "u".
            val webShare = Uri.parse(WEB_SHARER).buildUpon()
                .appendQueryParameter("u", url)
                .build()
            context.startActivity(Intent(Intent.ACTION_VIEW, webShare))
        }
    }

    companion object {
        private const val FACEBOOK_PACKAGE = "com.facebook.katana"
        private const val WEB_SHARER = "https://www.facebook.com/sharer/sharer.php"
    }
}
