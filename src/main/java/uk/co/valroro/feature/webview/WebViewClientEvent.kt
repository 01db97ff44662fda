package uk.co.valroro.feature.webview

/**
 * Page events of the web view's client, sent through WebViewContainer.webViewClientEvents.
 */
interface WebViewClientEvent
