package uk.co.valroro.lib.permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.createFragmentThemedDialog
import uk.co.valroro.lib.dialog.createThemedDialog

/**
 * A wrapper class for handling permission request results.
 *
 * @property customRationaleAction custom action to do when user taps on the positive button.
 * If not set, this class will show the app settings screen.
 */
class PermissionRequestHandler(private val customRationaleAction: (() -> Unit)? = null) : LifecycleEventObserver {

    /**
     * Both fields are set on ON_CREATE and cleared on ON_DESTROY, so results handled outside that
     * window show no dialog.
     */
    private var activity: Activity? = null
    private var dialogFactory: ((() -> (MessageDialogBuilder) -> Unit) -> ThemedDialog)? = null

    /**
     * Configure the rationale dialog to be fired in case the user rejected a
     * permission.
     *
     * The rationale will show an explanation so the user can go to
     * app's settings screen and allow the permission manually.
     *
     * @param activityAccessor necessary for configuring the strings.
     * @return a function to configure the builder receiver.
     */
    private fun configureRationale(activityAccessor: Activity) =
        fun MessageDialogBuilder.() {
            // The title uses the permissionMessage string and the message uses permissionTitle.
            title(activityAccessor.getString(R.string.permissionMessage))
            message(activityAccessor.getString(R.string.permissionTitle))
            // The custom action, when set, replaces opening the settings screen; it returns Unit,
            // so the elvis fallback runs only when no custom action exists.
            positiveAction {
                customRationaleAction?.invoke()
                    ?: openAppSettings(activityAccessor)
            }
            positiveLabel(activityAccessor.getString(android.R.string.ok))
            negativeLabel(activityAccessor.getString(android.R.string.cancel))
        }

    /**
     * Handle a permission request result.
     *
     * In case all permissions are granted, the [onGranted] callback will fire.
     * If the request was rejected, a dialog with an explanation for the reason
     * the permission is needed will appear and its positive button will
     * redirect the user to the settings screen.
     *
     * This redirection will not happen if the [customRationaleAction] is set
     * in the class constructor.
     *
     * @param result the permission request result
     * @param onGranted a callback to fire when all permissions were granted.
     */
    fun handleResult(result: PermissionRequest.Result, onGranted: () -> Unit) {
        when(result) {
            is PermissionRequest.Result.Granted -> if (result.allGranted) onGranted()
            PermissionRequest.Result.Rejected -> {
                // Before ON_CREATE or after ON_DESTROY the rejection is silently ignored.
                val currentActivity = activity ?: return
                val factory = dialogFactory ?: return

                val configuration = configureRationale(currentActivity)
                factory { configuration }.show()
            }
        }
    }

    private fun openAppSettings(context: Activity) {
        // Opens this app's own details screen in system settings, where the user can grant the
        // permission by hand.
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        ).also(context::startActivity)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                if (source is Fragment) {
                    activity = source.requireActivity()
                    // Fragments get a fragment-based themed dialog, and activities get an
                    // activity-based one.
                    dialogFactory = { configuration -> source.createFragmentThemedDialog { configuration()(it) } }
                }
                if (source is Activity) {
                    activity = source
                    dialogFactory = { configuration -> source.createThemedDialog { configuration()(it) } }
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                activity = null
                dialogFactory = null
            }
            else -> Unit
        }
    }
}

/**
 * Only fragments get an attach helper; an activity must add the handler as an observer itself.
 */
fun Fragment.attachPermissionRequestHandler(customRationale: (() -> Unit)? = null): PermissionRequestHandler {
    val handler = PermissionRequestHandler(customRationale)
    lifecycle.addObserver(handler)
    return handler
}
