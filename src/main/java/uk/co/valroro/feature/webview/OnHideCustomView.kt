/*
 * Singleton chrome event that leads AppWebViewContainer to leave immersive mode and remove the
 * custom view.
 */
package uk.co.valroro.feature.webview

object OnHideCustomView : WebChromeEvent
