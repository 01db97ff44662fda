/*
 * Describes one file chosen for upload by its URI string, with its name, MIME type and size.
 * Factory.create builds it by querying the ContentResolver through readCursor for size and display
 * name and by resolving the MIME type. It throws IllegalStateException when any of these is
 * missing or the size is out of range, and it leaves the id at a new UploadId. openStream later
 * reads the bytes from the same URI.
 */
package uk.co.valroro.feature.upload.domain

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.net.toUri
import uk.co.valroro.feature.upload.data.resolveMimeType
import java.io.InputStream

data class UploadFile(
    val id: UploadId = UploadId(),
    val fileName: String,
    val mimeType: String,
    val fileSize: Long,
    val uri: String
) {

    fun isImage(): Boolean {
        return mimeType.startsWith("image")
    }

    fun isVideo(): Boolean {
        return mimeType.startsWith("video")
    }

    fun openStream(context: Context): InputStream {
        return context.contentResolver.openInputStream(uri.toUri())
            ?: error("Can not open the stream. Can not upload $uri")
    }

    class Factory(private val application: Application) {

        fun create(uri: String): UploadFile {
            val parsedUri = uri.toUri()
            val fileSize = queryFileSize(parsedUri)
            // Size is checked first. A missing SIZE column or a null cursor yields 0, which fails
            // here before the MIME type or name is looked up.
            check(fileSize in 1..MAX_FILE_SIZE) {
                "Can not upload file $parsedUri with size=$fileSize"
            }
            val mimeType = parsedUri.resolveMimeType(application).takeIf { !it.isNullOrBlank() }
                ?: error("Can not identify mime type for $parsedUri")
            val fileName = queryFileName(parsedUri).takeIf { !it.isNullOrBlank() }
                ?: error("Can not identify file name for $parsedUri")
            return UploadFile(
                fileName = fileName,
                mimeType = mimeType,
                fileSize = fileSize,
                uri = uri
            )
        }

        /**
         * Queries all columns, moves to the first row and passes the cursor to action. use closes
         * the cursor afterwards, and a null query result gives null.
         */
        fun readCursor(uri: Uri, action: (cursor: Cursor) -> Any?): Any? {
            return application.contentResolver.query(uri, null, null, null, null)
                ?.use { cursor ->
                    cursor.moveToFirst()
                    action(cursor)
                }
        }

        fun queryFileName(uri: Uri): String? {
            return readCursor(uri) { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameIndex != -1) cursor.getString(nameIndex) else null
            } as String?
        }

        fun queryFileSize(uri: Uri): Long {
            return readCursor(uri) { cursor ->
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (sizeIndex != -1) cursor.getLong(sizeIndex) else 0L
            } as Long? ?: 0L
        }

        companion object {
            // 5 GiB upper bound for a single upload
            private const val MAX_FILE_SIZE = 5_368_709_120L
        }

    }

    companion object

}
