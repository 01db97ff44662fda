/*
 * Builds the startup dialog that asks the user to update the app. create asks
 * ForceUpgradeType.Factory whether an upgrade applies: null yields no dialog, and a
 * VersionFormatException yields an error dialog whose OK button runs onSkip. Otherwise the buttons
 * depend on the upgrade type. The update button opens the enterprise URL or the Play Store. A soft
 * upgrade offers a skip that dismisses the dialog and runs onSkip, while a hard upgrade offers
 * only an exit that closes the app's task.
 */
package uk.co.valroro.feature.startup.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.scopes.ActivityScoped
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.navigation.UrlNavAction
import uk.co.valroro.feature.navigation.showResultMessage
import uk.co.valroro.feature.startup.domain.ForceUpgradeType
import uk.co.valroro.feature.startup.domain.VersionFormatException
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.createThemedDialog

@ActivityScoped
class ForceUpgradeDialogFactory(private val activity: FragmentActivity,
                                private val urlNavAction: UrlNavAction,
                                private val forceUpgradeFactory: ForceUpgradeType.Factory) {
    /**
     * Create a dialog that determines whether the app should be updated
     */
    fun create(onSkip: () -> Unit): ThemedDialog? {
        return try {
            // A null result, from no cached configuration or an up-to-date version, makes create
            // return null instead of a dialog.
            forceUpgradeFactory.determineUpgrade()?.let { createForceUpdateDialog(it, onSkip) }
        } catch (e: VersionFormatException) { // Display fatal error about version parsing
            createThemedDialog(activity) {
                setTitle(activity.getString(R.string.v0))
                setMessage(activity.getString(R.string.x1, e.version))
                setPositiveLabel(activity.getString(android.R.string.ok))
                setPositiveAction {
                    onSkip.invoke()
                }
            }
        }
    }

    /**
     * Create a 'forced update' dialog which takes user to Google Play or Enterprise Portal
     *
     * @param type forced update type
     * @param onSkip action run when the user skips a soft update
     */
    private fun createForceUpdateDialog(type: ForceUpgradeType, onSkip: () -> Unit): ThemedDialog {
        val updateButtonText = if (type.isEnterprise) {
            R.string.f0
        } else {
            R.string.o1
        }

        // lateinit lets the negative actions dismiss this same dialog; those lambdas only run on a
        // click, after the assignment below has completed.
        lateinit var themedDialog: ThemedDialog
        themedDialog = createThemedDialog(activity) {
            setTitle(activity.getString(R.string.U5))
            setMessage(activity.getString(R.string.T5, activity.getString(R.string.b)))
            setPositiveLabel(activity.getString(updateButtonText))
            setPositiveAction { openUpgrade(type) }
            if (type.soft) {
                setNegativeLabel(activity.getString(R.string.u5))
                setNegativeAction {
                    themedDialog.dismissDialog()
                    onSkip.invoke()
                }
            } else {
                setNegativeLabel(activity.getString(R.string.G))
                setNegativeAction {
                    themedDialog.dismissDialog()
                    // finishAffinity closes this activity and those beneath it with the same
                    // affinity, so declining a hard upgrade leaves the app.
                    activity.finishAffinity()
                }
                setDismissAction {
                    // Make sure the dialog cannot be dismissed without explicitly selecting yes/no.
                    it.setCancelable(false)
                    it.setCanceledOnTouchOutside(false)
                }
            }
        }

        return themedDialog
    }

    /**
     * Launch appropriate application to update proposed upgrade type
     */
    private fun openUpgrade(type: ForceUpgradeType) {
        val enterpriseUrl = type.enterpriseUrl
        // The enterprise URL is used only for enterprise types with a non-empty URL; any other
        // case, including enterprise without a URL, falls back to the Play Store.
        if (type.isEnterprise && enterpriseUrl != null && enterpriseUrl.isNotEmpty()) {
            urlNavAction.openUrl(enterpriseUrl, activity).showResultMessage(activity)
        } else {
            openPlayStore()
        }
    }

    /**
     * Open Google Play Store for current app
     */
    private fun openPlayStore() {
        val packageName = activity.packageName
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
            activity.startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            urlNavAction.openUrl("https://play.google.com/store/apps/details?id=" + packageName, activity).showResultMessage(activity)
        }
    }
}
