/*
 * Runs the same GET_CONTENT flow as the multiple-pick contract, but with multiple selection turned
 * off, so it yields at most one URI.
 */
package uk.co.valroro.feature.mediapicker

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class GetContentSingleContract : ActivityResultContract<FileExplorerMediaType, @JvmSuppressWildcards Uri?>() {

    override fun createIntent(context: Context, input: FileExplorerMediaType): Intent {
        return Intent().apply {
            input.setDataAndType(this)
            action = Intent.ACTION_GET_CONTENT
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // Takes the first URI after deduplication. A cancelled pick, a null intent or an empty
        // result all give null.
        return (intent?.let { IntentExt.extractUris(it, resultCode) } ?: emptyList()).firstOrNull()
    }
}
