/*
 * Models the entries of the attachment preview list and tells DiffUtil how to match and compare
 * them. Image, File and Video carry an upload id, a file URI and an optional upload status through
 * Uploadable, while LiveStream and Gif carry only their own ids. Uploadable items are matched by
 * class and upload id, and other items by full equality. Contents are compared per subclass by URI
 * or id, and the callback then also compares the upload status. File also derives a display name
 * and a MIME type from its URI.
 */
package uk.co.valroro.feature.post.ui

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.recyclerview.widget.DiffUtil
import java.util.Locale
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.feature.upload.domain.UploadId

sealed class AttachmentPreviewItem {

    /**
     * Uploadable items are matched by type and upload id, so a status change is seen as an update
     * of the same item. Other items use data class equality.
     */
    fun isSameItem(newItem: AttachmentPreviewItem): Boolean =
        if (this is Uploadable && newItem is Uploadable) {
            // Two uploadables of different classes that share an id count as different items, for
            // example an Image and a Video with the same UploadId.
            this::class == newItem::class && id == newItem.id
        } else this == newItem
    abstract fun hasSameContent(newItem: AttachmentPreviewItem): Boolean

    object ItemCallback :
        DiffUtil.ItemCallback<AttachmentPreviewItem>() {

        override fun areItemsTheSame(
            oldItem: AttachmentPreviewItem,
            newItem: AttachmentPreviewItem
        ): Boolean =
            oldItem.isSameItem(newItem)

        /**
         * Status is checked here and not in hasSameContent, so a status change redraws the matched
         * item. For non-uploadable items both sides are null and only hasSameContent decides.
         */
        override fun areContentsTheSame(
            oldItem: AttachmentPreviewItem,
            newItem: AttachmentPreviewItem
        ): Boolean =
            oldItem.hasSameContent(newItem) &&
                (oldItem as? Uploadable)?.uploadFileStatus == (newItem as? Uploadable)?.uploadFileStatus
    }

    interface Uploadable {
        val id: UploadId
        val fileUri: String
        val uploadFileStatus: UploadFileStatus?
    }

    data class Image(
        override val id: UploadId = UploadId(),
        override val fileUri: String,
        override val uploadFileStatus: UploadFileStatus? = null,
    ) : AttachmentPreviewItem(), Uploadable {
        override fun hasSameContent(newItem: AttachmentPreviewItem): Boolean =
            newItem is Image && fileUri == newItem.fileUri
    }

    data class File(
        override val id: UploadId = UploadId(),
        override val fileUri: String,
        override val uploadFileStatus: UploadFileStatus? = null,
    ) : AttachmentPreviewItem(), Uploadable {
        override fun hasSameContent(newItem: AttachmentPreviewItem): Boolean =
            newItem is File && fileUri == newItem.fileUri

        /**
         * Reads DISPLAY_NAME from the first row of a resolver query. Returns null when there is no
         * cursor, the cursor has no rows or the column is missing.
         */
        fun fileName(context: Context): String? {
            val uri = Uri.parse(fileUri)
            return uri.queryCursor(context) { cursor ->
                val nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameColumn != -1) {
                    cursor.getString(nameColumn)
                } else null
            }
        }

        /**
         * Returns null when the resolver gives no cursor or the cursor is empty.
         */
        private fun <T> Uri.queryCursor(context: Context, block: (Cursor) -> T): T? {
            // use closes the cursor on every return path, including the early return when
            // moveToFirst finds no row.
            context.contentResolver.query(this, null, null, null, null)?.use { cursor ->
                if (!cursor.moveToFirst()) return null
                return block(cursor)
            }
            return null
        }

        fun getMimeType(context: Context): String? {
            val uri = Uri.parse(fileUri)
            // Content URIs ask the resolver for their type. Other URIs are looked up by file
            // extension, which is lowercased first, so "report.PDF" is looked up as "pdf".
            return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                context.contentResolver.getType(uri)
            } else {
                MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    .lowercase(Locale.getDefault())
                    .run { MimeTypeMap.getSingleton().getMimeTypeFromExtension(this) }
            }
        }
    }

    data class Video(
        override val id: UploadId = UploadId(),
        override val fileUri: String,
        override val uploadFileStatus: UploadFileStatus? = null,
    ) : AttachmentPreviewItem(), Uploadable {
        override fun hasSameContent(newItem: AttachmentPreviewItem): Boolean =
            newItem is Video && fileUri == newItem.fileUri
    }

    data class LiveStream(val streamId: String) : AttachmentPreviewItem() {
        override fun hasSameContent(newItem: AttachmentPreviewItem): Boolean =
            newItem is LiveStream && streamId == newItem.streamId
    }

    data class Gif(val giphyId: String, val url: String) : AttachmentPreviewItem() {
        override fun hasSameContent(newItem: AttachmentPreviewItem): Boolean =
            newItem is Gif && giphyId == newItem.giphyId
    }
}
