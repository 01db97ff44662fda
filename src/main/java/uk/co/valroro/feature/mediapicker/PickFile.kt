package uk.co.valroro.feature.mediapicker

import androidx.documentfile.provider.DocumentFile

/**
 * Callbacks for a file-picking flow: picked URIs, or cancellation.
 */
interface PickFile {
    fun setOnFilesPicked(onFilesPicked: (List<DocumentFile>) -> Unit)
    fun setOnCancelled(onCancelled: (DocumentFile) -> Unit)
}
