/*
 * Builds the fragment's pickers and camera captures by wiring contracts, launch inputs and
 * permission requests together. Each one is added to the fragment's lifecycle so it can register
 * its launchers on ON_CREATE. Image and video pickers combine the file explorer with the photo
 * picker behind one media permission. File picking opens documents, and captures ask only for the
 * camera.
 */
@file:JvmName("MediaPickerKt")

package uk.co.valroro.feature.mediapicker

import android.Manifest
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import uk.co.valroro.lib.permission.attachPermissionRequest
import uk.co.valroro.lib.permission.attachPermissionRequestHandler

/*
 * Pickers and camera captures for a fragment. Each registers activity-result launchers, so it must
 * be created while the fragment is constructed (a field initializer), before ON_CREATE.
 */

private fun storagePermissions(vararg mediaPermissions: String): Array<String> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // From Android 13 (TIRAMISU) the fine-grained media permissions are requested; before
        // that, READ_EXTERNAL_STORAGE alone covers every kind. Example: pickFiles asks for
        // READ_EXTERNAL_STORAGE on Android 12, but for READ_MEDIA_IMAGES and READ_MEDIA_VIDEO on
        // Android 13.
        arrayOf(*mediaPermissions)
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

/**
 * mimeType feeds the file explorer and visualMediaType feeds the photo picker. pickImage and
 * pickVideo pass the same kind of media to both.
 */
private fun Fragment.pickMedia(
    mimeType: String,
    visualMediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType,
    permission: String,
): PickFile = PickMedia(
    fileExplorerContractFactory = ContractFactory.getContent,
    fileExplorerContractInputFactory = ContractInputFactory.of(mimeType),
    photoPickerContractFactory = ContractFactory.photoPicker,
    photoPickerContractInputFactory = ContractInputFactory.visualMedia(visualMediaType),
    permissionRequest = attachPermissionRequest(storagePermissions(permission)),
).also { lifecycle.addObserver(it) }

/**
 * Picks images: the file explorer when storage access is granted, else the photo picker.
 */
fun Fragment.pickImage(): PickFile =
    pickMedia("image/*", ActivityResultContracts.PickVisualMedia.ImageOnly, Manifest.permission.READ_MEDIA_IMAGES)

/**
 * Picks videos: the file explorer when storage access is granted, else the photo picker.
 */
fun Fragment.pickVideo(): PickFile =
    pickMedia("video/*", ActivityResultContracts.PickVisualMedia.VideoOnly, Manifest.permission.READ_MEDIA_VIDEO)

/**
 * Picks documents of the given MIME types (any file by default) once storage access is granted.
 */
fun Fragment.pickFiles(mimeTypes: Array<String> = arrayOf("*/*")): PickFile = PickFiles(
    contractFactory = ContractFactory.openDocument,
    contractInputFactory = ContractInputFactory.of(mimeTypes),
    permissionRequest = attachPermissionRequest(
        storagePermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO),
    ),
    permissionRequestHandler = attachPermissionRequestHandler(),
).also { lifecycle.addObserver(it) }

/**
 * The file picker of a fragment's web view (any file type).
 */
fun createPickFile(fragment: Fragment): PickFile = fragment.pickFiles()

/**
 * Only the camera permission is requested, because the capture writes into the app's own file.
 */
private fun Fragment.createCapture(type: OutputMediaFileFactory.Type): CaptureMedia = CaptureMedia(
    type = type,
    permissionRequest = attachPermissionRequest(arrayOf(Manifest.permission.CAMERA)),
    permissionRequestHandler = attachPermissionRequestHandler(),
).also { lifecycle.addObserver(it) }

fun Fragment.createImageCapture(): CaptureMedia = createCapture(OutputMediaFileFactory.Type.IMAGE)

fun Fragment.createVideoCapture(): CaptureMedia = createCapture(OutputMediaFileFactory.Type.VIDEO)
