package uk.co.valroro.feature.webview

import android.view.View

/**
 * Sent when the web page shows a custom view (such as fullscreen video); the container then enters
 * immersive mode and puts the view over the window.
 */
class OnShowCustomView(val view: View) : WebChromeEvent
