package uk.co.valroro.feature.webview

import android.webkit.WebView

/**
 * Loading progress of the page, from 0 to 100.
 */
class OnProgressChanged(val webView: WebView, val progress: Int) : WebChromeEvent
