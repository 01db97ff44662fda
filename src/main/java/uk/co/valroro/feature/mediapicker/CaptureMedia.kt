/*
 * Runs one camera capture. launch asks for the camera permission, creates the output file, stores
 * it with the caller's callback, and then starts the capture contract. onCaptured hands the file
 * back only on success. The launcher and the application context are set in onStateChanged on the
 * fragment's ON_CREATE, so launch works only after that event.
 */
package uk.co.valroro.feature.mediapicker

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.io.File
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.permission.PermissionRequestHandler

/**
 * Takes a photo or records a video with the camera app into a new file of the app (served through
 * its FileProvider). Registers its launcher on the fragment's ON_CREATE, so it must observe the
 * fragment from construction.
 */
class CaptureMedia(
    private val type: OutputMediaFileFactory.Type,
    private val permissionRequest: PermissionRequest,
    private val permissionRequestHandler: PermissionRequestHandler,
) : LifecycleEventObserver {

    /**
     * The captured file and its content uri.
     */
    class Result(val file: File, val fileUri: Uri)

    /**
     * Each launch replaces this, so only the latest caller gets a result.
     */
    private var callback: (Result) -> Unit = {}
    /**
     * onCaptured clears this before calling back, so a result never reaches a callback twice.
     */
    private var pending: Result? = null
    private lateinit var context: Context
    private lateinit var launcher: ActivityResultLauncher<Uri>

    /**
     * Asks for the camera permission, then opens the camera app; [onResult] gets the file only when
     * the capture succeeded.
     */
    fun launch(onResult: (Result) -> Unit) {
        permissionRequest.launch { result: PermissionRequest.Result ->
            permissionRequestHandler.handleResult(result) {
                // If there is no output file, nothing is launched and onResult is never called.
                val file = OutputMediaFileFactory(context).getOutputFile(type) ?: return@handleResult
                val output = Result(file, file.getFileUri(context))
                pending = output
                callback = onResult
                // The camera app writes into this uri. It reports only a success flag, so the file
                // comes from pending.
                launcher.launch(output.fileUri)
            }
        }
    }

    private fun onCaptured(success: Boolean) {
        val output = pending
        pending = null
        // A cancelled or failed capture clears pending without calling back.
        if (success && output != null) callback(output)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Events from owners that are not fragments are ignored, so the launcher is registered
        // only for an observed fragment.
        if (event == Lifecycle.Event.ON_CREATE && source is Fragment) {
            // Keeps the application context rather than the fragment's, so later file creation
            // does not hold on to the fragment.
            context = source.requireContext().applicationContext
            launcher = when (type) {
                OutputMediaFileFactory.Type.IMAGE -> source.registerForActivityResult(ActivityResultContracts.TakePicture(), ::onCaptured)
                OutputMediaFileFactory.Type.VIDEO -> source.registerForActivityResult(ActivityResultContracts.CaptureVideo(), ::onCaptured)
            }
        }
    }
}
