/*
 * A hook for taking over navigation to specific urls before the web view loads them.
 */
package uk.co.valroro.feature.webview

import android.webkit.WebView

/**
 * Asked, in the order added, before the web view loads a url; true means the url was handled and
 * the web view does not load it.
 */
interface UrlOverrideInterceptor {
    fun shouldOverride(webView: WebView, url: String): Boolean
}
