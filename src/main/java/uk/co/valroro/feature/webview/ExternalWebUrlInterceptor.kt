/*
 * Claims http and https links whose host is not in the allowed set. The callback is reached only
 * for such links, because of short-circuiting, and its result decides the override.
 */
package uk.co.valroro.feature.webview

import android.webkit.URLUtil
import android.webkit.WebView

internal class ExternalWebUrlInterceptor(
    private val appWebViewContainer: AppWebViewContainer,
    private val hosts: Set<String>,
    private val callback: (String) -> Boolean,
) : UrlOverrideInterceptor {
    override fun shouldOverride(webView: WebView, url: String): Boolean {
        return (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) &&
            !appWebViewContainer.hasAllowedHost(url, hosts) &&
            callback(url)
    }
}
