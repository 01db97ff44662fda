/*
 * Sent when the web view starts loading a page, and favicon may be null.
 */
package uk.co.valroro.feature.webview

import android.graphics.Bitmap
import android.webkit.WebView

class OnPageStarted(val webView: WebView, val url: String, val favicon: Bitmap?) : WebViewClientEvent
