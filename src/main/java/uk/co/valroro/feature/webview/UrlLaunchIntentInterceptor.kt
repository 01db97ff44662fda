/*
 * Overrides navigation for urls that buildIntent turns into an intent, if the callback reports the
 * intent handled. Any other url returns false.
 */
package uk.co.valroro.feature.webview

import android.content.Intent
import android.webkit.WebView

internal class UrlLaunchIntentInterceptor(
    private val appWebViewContainer: AppWebViewContainer,
    private val callback: (Intent) -> Boolean,
) : UrlOverrideInterceptor {
    override fun shouldOverride(view: WebView, url: String): Boolean =
        appWebViewContainer.buildIntent(url)?.let(callback) ?: false
}
