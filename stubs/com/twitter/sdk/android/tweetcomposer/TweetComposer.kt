// Stand-in for com.twitter.sdk.android.tweetcomposer.TweetComposer (Twitter Kit tweet-composer), which
// no registry serves; written from the app's calls (`TweetComposer.Builder(activity).e(url).d()`,
// i.e. url(..) then show()). show() sends the url to the Twitter app when one is installed,
// otherwise opens the web tweet composer with it.
package com.twitter.sdk.android.tweetcomposer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

class TweetComposer private constructor() {

    class Builder(private val context: Context) {
        private var url: String? = null

        /** The link to tweet. */
        fun e(url: String): Builder {
            this.url = url
            return this
        }

        /** Starts the composer with the link. */
        fun d() {
            val intent = appIntent() ?: webIntent()
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        private fun appIntent(): Intent? {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, url.orEmpty())
            val twitterApp = context.packageManager.queryIntentActivities(intent, 0)
                .firstOrNull { it.activityInfo.packageName.startsWith(TWITTER_PACKAGE) }
                ?: return null
            return intent.setClassName(twitterApp.activityInfo.packageName, twitterApp.activityInfo.name)
        }

        private fun webIntent(): Intent {
            val uri = Uri.parse(WEB_COMPOSER).buildUpon()
                .appendQueryParameter("url", url.orEmpty())
                .build()
            return Intent(Intent.ACTION_VIEW, uri)
        }
    }

    private companion object {
        const val TWITTER_PACKAGE = "com.twitter.android"
        const val WEB_COMPOSER = "https://twitter.com/intent/tweet"
    }
}
