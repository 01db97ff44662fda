/*
 * Passes the url to UrlNavAction and shows the outcome as a message on the activity.
 */
package uk.co.valroro.feature.webview

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import uk.co.valroro.feature.navigation.UrlNavAction
import uk.co.valroro.feature.navigation.showResultMessage

/**
 * Opens the url in the browser; a missing, invalid or unopenable url is reported in a snackbar.
 */
class OpenUrlActionImpl @Inject constructor(
    private val urlNavAction: UrlNavAction,
) : OpenUrlAction {
    override fun open(url: String, activity: FragmentActivity): Boolean {
        urlNavAction.openUrl(url, activity).showResultMessage(activity)
        // Always returns true, because the outcome is reported whether it succeeded or not.
        return true
    }
}
