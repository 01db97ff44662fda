package uk.co.valroro.feature.webview

/**
 * Events of the web view's chrome client, sent through WebViewContainer.chromeEvents.
 */
interface WebChromeEvent
