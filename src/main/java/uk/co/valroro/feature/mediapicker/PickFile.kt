package uk.co.valroro.feature.mediapicker

import androidx.documentfile.provider.DocumentFile

/**
 * A file-picking flow: picks one file or several and hands them to the callback.
 */
interface PickFile {
    fun multiple(onResult: (List<DocumentFile>) -> Unit)
    fun single(onResult: (DocumentFile) -> Unit)
}
