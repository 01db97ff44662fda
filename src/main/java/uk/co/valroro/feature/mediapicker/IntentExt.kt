/*
 * Collects the picked URIs from a result intent by reading both its single data URI and every
 * ClipData item.
 */
package uk.co.valroro.feature.mediapicker

import android.app.Activity
import android.content.Intent
import android.net.Uri

object IntentExt {
    fun extractUris(intent: Intent, resultCode: Int): List<Uri> {
        return if (resultCode == Activity.RESULT_OK) {
            val urisList = mutableListOf<Uri?>()
            // The data URI is added first, and toSet keeps the order in which items were first
            // seen. So data A with clip items A and B yields A then B, and nulls are dropped
            // afterwards.
            urisList += intent.data
            intent.clipData?.run {
                repeat(itemCount) {
                    urisList += getItemAt(it)?.uri
                }
            }
            // in case both ClipData and intent.data are available
            urisList.toSet().filterNotNull()
        } else {
            emptyList()
        }
    }
}
