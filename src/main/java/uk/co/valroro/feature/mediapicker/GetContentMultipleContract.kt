/*
 * Builds a GET_CONTENT intent for the chosen media kind that allows several selections, then turns
 * the picker's result into a list of URIs.
 */
package uk.co.valroro.feature.mediapicker

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class GetContentMultipleContract : ActivityResultContract<FileExplorerMediaType, List<Uri>>() {

    override fun createIntent(context: Context, input: FileExplorerMediaType): Intent {
        return Intent().apply {
            input.setDataAndType(this)
            action = Intent.ACTION_GET_CONTENT
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        // A null result intent gives an empty list. extractUris also returns an empty list unless
        // the result code is RESULT_OK.
        return intent?.let { IntentExt.extractUris(it, resultCode) } ?: emptyList()
    }
}
