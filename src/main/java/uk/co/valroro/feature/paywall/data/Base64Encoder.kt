/*
 * Converts text to Base64 from its UTF-8 bytes; Android's DEFAULT flag wraps long output and ends
 * it with a newline.
 */
package uk.co.valroro.feature.paywall.data

import android.util.Base64
import dagger.Reusable
import javax.inject.Inject

@Reusable
class Base64Encoder @Inject constructor() {

    fun encode(from: String): String {
        val bytes = from.toByteArray(Charsets.UTF_8)
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }
}
