/*
 * Picks between a file-explorer launcher and the photo picker according to the permission result,
 * then returns the picked URIs as DocumentFile objects. As a lifecycle observer on a Fragment it
 * creates all four launchers on ON_CREATE, and single or multiple must not be called before then.
 * Both single launchers feed singleCallback and both multiple launchers feed multipleCallback, so
 * whichever picker opens, its result reaches the onResult of the latest request of that kind.
 */
package uk.co.valroro.feature.mediapicker

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.lib.permission.PermissionRequest

class PickMedia(
    private val fileExplorerContractFactory: ContractFactory<String>,
    private val fileExplorerContractInputFactory: ContractInputFactory<String>,
    private val photoPickerContractFactory: ContractFactory<PickVisualMediaRequest>,
    private val photoPickerContractInputFactory: ContractInputFactory<PickVisualMediaRequest>,
    private val permissionRequest: PermissionRequest,
) : LifecycleEventObserver,
    PickFile {

    private var singleCallback: (Uri?) -> Unit = {}
    private var multipleCallback: (List<Uri>) -> Unit = {}

    private lateinit var context: Context
    private lateinit var photoPickerSingleLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var photoPickerMultiLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var filePickerSingleLauncher: ActivityResultLauncher<String>
    private lateinit var filePickerMultiLauncher: ActivityResultLauncher<String>

    override fun multiple(onResult: (List<DocumentFile>) -> Unit) {
        permissionRequest.launch { result: PermissionRequest.Result ->
            multipleCallback = { uris: List<Uri> ->
                onResult.invoke(uris.mapNotNull { it.toDocumentFile(context) })
            }
            // A rejected permission still allows the photo picker, only the file explorer needs it
            when {
                // Granted with allGranted true opens the file explorer, while Granted with
                // allGranted false falls back to the photo picker just as Rejected does; any other
                // result matches no branch, so nothing opens although multipleCallback has already
                // been replaced.
                result is PermissionRequest.Result.Granted -> {
                    if (result.allGranted) filePickerMultiLauncher.launch(fileExplorerContractInputFactory.getMultipleInput())
                    else photoPickerMultiLauncher.launch(photoPickerContractInputFactory.getMultipleInput())
                }

                result == PermissionRequest.Result.Rejected -> photoPickerMultiLauncher.launch(photoPickerContractInputFactory.getMultipleInput())
            }
        }
    }

    override fun single(onResult: (DocumentFile) -> Unit) {
        // Works like multiple: a null URI or a null DocumentFile skips onResult, and only
        // allGranted selects the file explorer.
        permissionRequest.launch { result: PermissionRequest.Result ->
            singleCallback = { uri: Uri? ->
                uri?.toDocumentFile(context)?.also(onResult)
            }
            when {
                result is PermissionRequest.Result.Granted -> {
                    if (result.allGranted) filePickerSingleLauncher.launch(fileExplorerContractInputFactory.getSingleInput())
                    else photoPickerSingleLauncher.launch(photoPickerContractInputFactory.getSingleInput())
                }

                result == PermissionRequest.Result.Rejected -> photoPickerSingleLauncher.launch(photoPickerContractInputFactory.getSingleInput())
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE && source is Fragment) registerLaunchers(source)
    }

    private fun registerLaunchers(fragment: Fragment) {
        context = fragment.requireContext().applicationContext

        photoPickerSingleLauncher = fragment.registerForActivityResult(photoPickerContractFactory.createSingleContract(), ::onPhotoPickerSingleResult)
        photoPickerMultiLauncher = fragment.registerForActivityResult(photoPickerContractFactory.createMultipleContract(), ::onPhotoPickerMultiResult)
        filePickerSingleLauncher = fragment.registerForActivityResult(fileExplorerContractFactory.createSingleContract(), ::onFilePickerSingleResult)
        filePickerMultiLauncher = fragment.registerForActivityResult(fileExplorerContractFactory.createMultipleContract(), ::onFilePickerMultiResult)
    }

    private fun onPhotoPickerSingleResult(uri: Uri?) {
        singleCallback.invoke(uri)
    }

    private fun onPhotoPickerMultiResult(uris: List<Uri>) {
        multipleCallback.invoke(uris)
    }

    /**
     * Photo-picker and file-explorer results for a single item end up in the same callback, so the
     * caller cannot tell which picker produced them.
     */
    private fun onFilePickerSingleResult(uri: Uri?) {
        singleCallback.invoke(uri)
    }

    private fun onFilePickerMultiResult(uris: List<Uri>) {
        multipleCallback.invoke(uris)
    }
}
