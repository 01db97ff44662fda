/*
 * Builds plain-text share intents and opens the system chooser with them. shareWithAppName and
 * shareLink both go through shareLinkWithText. That method parses the link into a Uri, cuts the
 * text to its first sentence and passes both to sendShareIntent, which writes "text - uri" as the
 * body. shareText sends the caller's text unchanged.
 */
package uk.co.valroro.helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.util.regex.Pattern
import javax.inject.Singleton
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.posts.model.entity.ShareLink

@Singleton
class ShareHelper {

    fun sendShareIntent(uri: Uri?, contentTitle: CharSequence, activity: Activity, descriptionText: String) {
        val shareIntent = Intent()
        with(shareIntent)
        {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TITLE, contentTitle)
            putExtra(Intent.EXTRA_SUBJECT, contentTitle)
            // The title goes into both the title and subject extras, and the body joins the
            // description and the link.
            putExtra(Intent.EXTRA_TEXT, "$descriptionText - $uri")

            activity.startActivity(Intent.createChooser(this, activity.getString(R.string.o5)))
        }
    }

    fun shareWithAppName(content: String?, title: CharSequence, activity: Activity) {
        val appName = activity.getString(R.string.b)
        // This whole string is later cut to its first sentence. A title such as "Hi. All" would
        // leave only "Hi.".
        val descriptionText = "$title - Shared from the official $appName app"

        shareLinkWithText(content, title, activity, descriptionText)
    }

    fun shareLinkWithText(content: String?, title: CharSequence, activity: Activity, contentText: String) {

        val uri = content?.let { Uri.parse(it) }
        val descriptionText = extractFirstSentence(contentText)

        sendShareIntent(uri, title, activity, descriptionText)
    }

    fun shareLink(authorDisplayName: String, content: String?, activity: Activity, shareLink: ShareLink) {
        // The content is cut here and cut again in shareLinkWithText. The second pass keeps the
        // same first sentence.
        shareLinkWithText(shareLink.url ?: "", authorDisplayName, activity, extractFirstSentence(content ?: ""))
    }

    private fun extractFirstSentence(text: String): String {
        // Lazily matches from the start up to the first '.', '!' or '?' that is followed by
        // whitespace or the end. "Hi there! More" gives "Hi there!", and "v1.2 out" does not stop
        // at the '.'. Because '.' in the pattern does not cross a line break, the first sentence
        // must end before the first newline. Otherwise there is no match and the whole text is
        // returned.
        val p = Pattern.compile("(^.*?[.!?])(?:\\s|\$)")
        val m = p.matcher(text)

        var output = text

        val hasSubstring = m.find()
        if (hasSubstring && m.groupCount() > 0) {
            output = m.group(1) ?: text
        }
        return output
    }

    fun shareText(title: CharSequence, activity: Activity, contentText: String) {
        val shareIntent = Intent()
        with(shareIntent)
        {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TITLE, title)
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, contentText)

            activity.startActivity(Intent.createChooser(this, activity.getString(R.string.o5)))
        }
    }
}
