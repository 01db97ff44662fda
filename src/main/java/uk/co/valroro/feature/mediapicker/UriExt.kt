package uk.co.valroro.feature.mediapicker

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile

/**
 * The picked content uri as a DocumentFile (name, type, size); null when it cannot be read.
 */
fun Uri.toDocumentFile(context: Context): DocumentFile? = DocumentFile.fromSingleUri(context, this)
