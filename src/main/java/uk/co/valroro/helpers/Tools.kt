/*
 * Builds a chooser intent that starts an email to one address with a prefilled subject and body.
 */
package uk.co.valroro.helpers

import android.content.Intent
import android.net.Uri

object Tools {

    fun createEmailIntent(email: String, subject: String?, body: String?, chooserTitle: String?): Intent {
        val uri = Uri.fromParts("mailto", email, null)
        // ACTION_SENDTO with a mailto Uri limits the targets to apps that handle email addresses.
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        // A null subject or body becomes an empty extra rather than being left out.
        intent.putExtra(Intent.EXTRA_SUBJECT, subject ?: "")
        intent.putExtra(Intent.EXTRA_TEXT, body ?: "")
        return Intent.createChooser(intent, chooserTitle ?: "")
    }
}
