package uk.co.valroro.feature.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * A failed request; request.isForMainFrame tells a failed page from a failed sub-resource.
 */
class OnReceivedError(
    val webView: WebView,
    val request: WebResourceRequest,
    val error: WebResourceError,
) : WebViewClientEvent
