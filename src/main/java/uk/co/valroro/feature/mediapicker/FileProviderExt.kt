/*
 * Turns a local file into a FileProvider content URI, then grants the app's own package read,
 * write and persistable access to it.
 */
package uk.co.valroro.feature.mediapicker

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

fun File.getFileUri(context: Context): Uri {
    // The authority is the application package name plus ".provider".
    val uri = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider",
            this
    )
    context.grantUriPermission(
            context.packageName,
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
    )
    return uri
}
