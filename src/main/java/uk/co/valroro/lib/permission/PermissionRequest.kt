/*
 * Wraps a multiple-permission launcher that is registered while the wrapper is built, and maps the
 * granted map to a Result. As a lifecycle observer, it takes its Activity on ON_CREATE and drops
 * the caller's callback on ON_DESTROY. launch stores the callback before starting the request, so
 * the result reaches the most recent caller.
 */
package uk.co.valroro.lib.permission

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PermissionRequest(
    private val permissions: Array<String>,
    activityResultLauncher: (callback: (Map<String, Boolean>) -> Unit) -> ActivityResultLauncher<Array<String>>
) : LifecycleEventObserver {

    /**
     * If any permission is denied and not every permission still shows a rationale, the result is
     * Rejected. Otherwise it is Granted with the raw map; for example, {CAMERA=true,
     * RECORD_AUDIO=false} with rationale true for both gives Granted with allGranted false.
     */
    private val launcher = activityResultLauncher { result ->
        if (result.isNotEmpty() && result.values.reduce { acc, granted -> acc && granted }) {
            resultCallback?.invoke(Result.Granted(result))
        } else if (!shouldShowRationale) {
            resultCallback?.invoke(Result.Rejected)
        } else {
            resultCallback?.invoke(Result.Granted(result))
        }
    }
    private var resultCallback: ((Result) -> Unit)? = null
    /**
     * Set on ON_CREATE; shouldShowRationale reads it, so a result must not arrive before then.
     */
    private lateinit var activity: Activity

    /**
     * True only when every requested permission reports that a rationale should be shown.
     */
    private val shouldShowRationale: Boolean
        get() = permissions
            .map { p -> activity.shouldShowRequestPermissionRationale(p) }
            .reduceRight { isRationale, acc -> isRationale && acc }

    fun launch(onResult: (Result) -> Unit) {
        resultCallback = onResult
        launcher.launch(permissions)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // A Fragment source is resolved to its host Activity, which must already be
                // attached.
                if (source is Fragment) activity = source.requireActivity()
                if (source is Activity) activity = source
            }
            Lifecycle.Event.ON_DESTROY -> resultCallback = null
            else -> Unit
        }
    }

    sealed interface Result {
        data class Granted(val value: Map<String, Boolean>) : Result {
            /**
             * Applies the same all-true check used when the launcher maps its result.
             */
            val allGranted get() = value.isNotEmpty() && value.values.reduce { acc, granted -> acc && granted }
        }

        object Rejected : Result
    }
}

/**
 * Builds the request, which registers it for an activity result, so this must run before the owner
 * reaches STARTED. addObserver then replays ON_CREATE if the owner is already created.
 */
fun ComponentActivity.attachPermissionRequest(permissions: Array<String>): PermissionRequest {
    val request = PermissionRequest(
        permissions = permissions,
        activityResultLauncher =  { callback ->
            val factory = RequestMultiplePermissionsFactory.getInstance()
            registerForActivityResult(
                factory.createContract()
            ) { result -> callback(result) }
        }
    )
    lifecycle.addObserver(request)
    return request
}


fun Fragment.attachPermissionRequest(permissions: Array<String>): PermissionRequest {
    val request = PermissionRequest(
        permissions = permissions,
        activityResultLauncher = { callback ->
            val factory = RequestMultiplePermissionsFactory.getInstance()
            registerForActivityResult(
                factory.createContract()
            ) { result -> callback(result) }
        }
    )
    lifecycle.addObserver(request)
    return request
}

/**
 * Copies the varargs into an array for the array-taking overload.
 */
fun ComponentActivity.attachPermissionRequestToActivity(vararg permissions: String): PermissionRequest =
    attachPermissionRequest(arrayOf(*permissions))

fun attachPermissionRequestToFragment(fragment: Fragment, permissions: Array<String>): PermissionRequest =
    fragment.attachPermissionRequest(permissions)
