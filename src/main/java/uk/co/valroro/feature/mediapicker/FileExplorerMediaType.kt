/*
 * Lets each media kind point a picker intent at its own MediaStore collection and MIME wildcard.
 */
package uk.co.valroro.feature.mediapicker

import android.content.Intent
import android.provider.MediaStore

enum class FileExplorerMediaType {
    IMAGE {
        override fun setDataAndType(intent: Intent) {
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
    },
    VIDEO {
        override fun setDataAndType(intent: Intent) {
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
        }
    };

    /**
     * Each constant overrides this and changes the given intent in place.
     */
    abstract fun setDataAndType(intent: Intent)
}
