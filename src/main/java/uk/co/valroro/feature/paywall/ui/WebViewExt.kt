/*
 * Loads HTML whose content must already be base64-encoded.
 */
package uk.co.valroro.feature.paywall.ui

import android.webkit.WebView

fun WebView.loadHtml(value: String) {
    loadData(value, "text/html; charset=utf-8", "base64")
}
