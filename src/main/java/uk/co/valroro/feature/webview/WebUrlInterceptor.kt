/*
 * Passes only http and https urls, along with their web view, to the callback, whose result
 * decides the override. Any other scheme returns false without calling it.
 */
package uk.co.valroro.feature.webview

import android.webkit.URLUtil
import android.webkit.WebView

internal class WebUrlInterceptor(
    private val callback: (WebView, String) -> Boolean,
) : UrlOverrideInterceptor {
    override fun shouldOverride(webView: WebView, url: String): Boolean =
        (
            URLUtil.isHttpUrl(url) ||
                URLUtil.isHttpsUrl(url)
            ) && callback(webView, url)
}
