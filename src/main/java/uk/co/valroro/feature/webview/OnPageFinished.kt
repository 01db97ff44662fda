package uk.co.valroro.feature.webview

import android.webkit.WebView

/**
 * Sent once the finished page has been drawn.
 */
class OnPageFinished(val webView: WebView, val url: String) : WebViewClientEvent
