/*
 * Guesses a MIME type: content URIs ask the ContentResolver, while other URIs map the lowercased
 * file extension through MimeTypeMap. Either path may return null.
 */
package uk.co.valroro.feature.upload.data

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.util.Locale

fun Uri.resolveMimeType(context: Context): String? {
    return when (scheme) {
        ContentResolver.SCHEME_CONTENT ->
            context.contentResolver.getType(this)

        else -> {
            val extension = MimeTypeMap.getFileExtensionFromUrl(toString()).lowercase(Locale.getDefault())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
    }
}
