package uk.co.valroro.feature.mediapicker

import android.net.Uri

/**
 * Callbacks for a file-picking flow: picked URIs, or cancellation.
 */
interface PickFile {
    fun setOnFilesPicked(onFilesPicked: (List<Uri>) -> Unit)
    fun setOnCancelled(onCancelled: (Unit) -> Unit)
}
