/*
 * Requests a permission and, once the permission handler accepts the result, opens a picker for
 * one or several documents and returns the chosen URIs as DocumentFile objects. As a lifecycle
 * observer on a Fragment it registers both launchers on ON_CREATE, which must happen before single
 * or multiple is called, since both read lateinit fields. Each request stores its callback in a
 * field that the launcher result invokes.
 */
package uk.co.valroro.feature.mediapicker

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.permission.PermissionRequestHandler

class PickFiles<Input : Any>(
    private val contractFactory: ContractFactory<Input>,
    private val contractInputFactory: ContractInputFactory<Input>,
    private val permissionRequest: PermissionRequest,
    private val permissionRequestHandler: PermissionRequestHandler,
) : LifecycleEventObserver, PickFile {

    /**
     * Both callbacks start as no-ops, so a result with no request pending is dropped, and a newer
     * request overwrites the older callback.
     */
    private var singleCallback: (Uri?) -> Unit = {}
    private var multipleCallback: (List<Uri>) -> Unit = {}

    private lateinit var context: Context
    private lateinit var singleLauncher: ActivityResultLauncher<Input>
    private lateinit var multipleLauncher: ActivityResultLauncher<Input>

    override fun multiple(onResult: (List<DocumentFile>) -> Unit) {
        permissionRequest.launch { result: PermissionRequest.Result ->
            permissionRequestHandler.handleResult(result) {
                multipleCallback = { uris: List<Uri> ->
                    onResult.invoke(uris.mapNotNull { it.toDocumentFile(context) })
                }
                multipleLauncher.launch(contractInputFactory.getMultipleInput())
            }
        }
    }

    override fun single(onResult: (DocumentFile) -> Unit) {
        permissionRequest.launch { result: PermissionRequest.Result ->
            permissionRequestHandler.handleResult(result) {
                // A null URI or a null DocumentFile means onResult is not called for this request.
                singleCallback = { uri: Uri? ->
                    uri?.toDocumentFile(context)?.also(onResult)
                }
                singleLauncher.launch(contractInputFactory.getSingleInput())
            }
        }
    }

    private fun registerLaunchers(fragment: Fragment) {
        context = fragment.requireContext().applicationContext

        // Runs from ON_CREATE, which meets the AndroidX rule that registerForActivityResult is
        // called before the fragment is started.
        singleLauncher = fragment.registerForActivityResult(contractFactory.createSingleContract(), ::onSingleResult)
        multipleLauncher = fragment.registerForActivityResult(contractFactory.createMultipleContract(), ::onMultipleResult)
    }

    private fun onSingleResult(uri: Uri?) {
        singleCallback.invoke(uri)
    }

    private fun onMultipleResult(uris: List<Uri>) {
        multipleCallback.invoke(uris)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE && source is Fragment) registerLaunchers(source)
    }
}
