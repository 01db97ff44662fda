/*
 * Serves files registered through add as a ContentProvider at AUTHORITY, so the app can read a
 * picked uri's display name, size, type and bytes through its ContentResolver. All instances share
 * the companion `files` map, keyed by the uri's last path segment, which is the name passed to
 * add. query, getType and openFile return null for names never added, and insert, delete and
 * update change nothing.
 */
package uk.co.valroro.testing

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import java.io.File

/**
 * The device's part when the user picks a file in the system picker: the documents provider that
 * hands the app the picked file (content://[AUTHORITY]/<name>) with its name, size and type. The
 * host adds a file with [add] and answers the picker with its uri.
 */
class PickedFiles : ContentProvider() {

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor? {
        val file = files[uri.lastPathSegment] ?: return null
        // With no projection the row holds these three columns in this order.
        val columns = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MIME_TYPE)
        return MatrixCursor(columns).apply {
            // One row; a requested column it does not know gets null, so a projection of ["_id",
            // "_display_name"] gives [null, name].
            addRow(columns.map { column ->
                when (column) {
                    OpenableColumns.DISPLAY_NAME -> file.name
                    OpenableColumns.SIZE -> file.bytes.size.toLong()
                    MIME_TYPE -> file.type
                    else -> null
                }
            })
        }
    }

    override fun getType(uri: Uri): String? = files[uri.lastPathSegment]?.type

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val file = files[uri.lastPathSegment] ?: return null
        // Copies the bytes to a temp file so a real file descriptor can be opened; the name
        // becomes the temp file's suffix, and the copy is deleted when the JVM exits.
        val copy = File.createTempFile("picked", file.name).apply { writeBytes(file.bytes); deleteOnExit() }
        return ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    class Picked(val name: String, val type: String, val bytes: ByteArray)

    companion object {
        const val AUTHORITY = "uk.co.valroro.test.pickedfiles"
        private const val MIME_TYPE = "mime_type" // DocumentsContract.Document.COLUMN_MIME_TYPE
        /**
         * Shared by all tests; adding the same name again replaces the earlier file.
         */
        private val files = HashMap<String, Picked>()

        /** Makes [bytes] pickable as [name]; returns its uri. */
        fun add(name: String, type: String, bytes: ByteArray): Uri {
            files[name] = Picked(name, type, bytes)
            return Uri.parse("content://$AUTHORITY/$name")
        }
    }
}
