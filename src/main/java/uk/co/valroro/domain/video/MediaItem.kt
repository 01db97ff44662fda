/*
 * Converts archive entries into parcelable MediaItem values, which can travel in intents, and
 * supplies DiffUtil rules so list updates match items by id and redraw only when a field differs.
 */
package uk.co.valroro.domain.video

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.parcelize.Parcelize
import uk.co.valroro.feature.archive.domain.ArchiveItem
import uk.co.valroro.feature.archive.domain.ArchiveItemType
import uk.co.valroro.feature.image.ui.Image

@Parcelize
data class MediaItem(
    val id: Long,
    val image: Image?,
    val isVideo: Boolean
): Parcelable {
    companion object {
        /**
         * Returns null when the entry has no file or its type is neither IMAGE nor VIDEO; video
         * items carry no image.
         */
        fun fromArchiveItem(entry: ArchiveItem): MediaItem? {
            return entry.file?.let { file ->
                val fileId = file.id
                if (entry.fileType == ArchiveItemType.IMAGE) {
                    // This return exits fromArchiveItem itself, not only the let lambda.
                    return MediaItem(
                        id = fileId,
                        image = file.imageFromApi,
                        isVideo = false
                    )
                }
                if (entry.fileType == ArchiveItemType.VIDEO) {
                    return MediaItem(
                        id = fileId,
                        image = null,
                        isVideo = true
                    )
                }
                null
            }
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<MediaItem>() {
        override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
            // Data-class equality compares id, image and isVideo together.
            return oldItem == newItem
        }
    }
}
