/*
 * Receives postMessage calls from pages in a WebView and republishes them as LiveData events. The
 * factory checks WebView support, finds the view's lifecycle owner and registers the bus on it.
 * The bus then adds its JavaScript listener on ON_CREATE and removes it on ON_DESTROY. Only frames
 * whose origin matches the injected server URL get the listener object.
 */
package uk.co.valroro.feature.onboarding.ui

import android.net.Uri
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import javax.inject.Inject
import uk.co.valroro.lib.network.ServerUrl

class NativeWebViewEventBus private constructor(
    private val webView: WebView,
    private val allowedOrigin: String
) : LifecycleEventObserver {

    /**
     * create throws unless the WebView is attached to a view tree that has a lifecycle owner.
     */
    class Factory @Inject constructor(
        @ServerUrl private val serverUrl: String
    ) {
        fun create(webView: WebView): NativeWebViewEventBus {
            // Throws IllegalStateException when the installed WebView lacks the web message
            // listener feature.
            check(WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) { "${WebViewFeature.WEB_MESSAGE_LISTENER} is not supported" }

            return requireNotNull(webView.findViewTreeLifecycleOwner()) {
                "Failed to locate LifecycleOwner. Make sure to add view to the Activity/View"
            }.let { lifecycleOwner ->
                NativeWebViewEventBus(
                    webView = webView,
                    allowedOrigin = serverUrl
                ).also {
                    // addObserver replays missed events, so an owner already past ON_CREATE still
                    // registers the listener at once.
                    lifecycleOwner.lifecycle.addObserver(it)
                }
            }
        }
    }

    /**
     * Holds each argument of the WebView callback unchanged, so observers can check the origin,
     * the frame and the reply proxy.
     */
    data class Event(
        val view: WebView,
        val message: WebMessageCompat,
        val sourceOrigin: Uri,
        val isMainFrame: Boolean,
        val replyProxy: JavaScriptReplyProxy
    )

    private val mutableEvents = MutableLiveData<Event>()
    val events: LiveData<Event> = mutableEvents

    private fun onWebMessage(
        view: WebView,
        message: WebMessageCompat,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: JavaScriptReplyProxy
    ) {
        // postValue hands the event to the main thread and keeps only the latest pending value.
        // Messages posted in quick succession before delivery can therefore be replaced by later
        // ones.
        mutableEvents.postValue(
            Event(
                view = view,
                message = message,
                sourceOrigin = sourceOrigin,
                isMainFrame = isMainFrame,
                replyProxy = replyProxy
            )
        )
    }

    private fun addWebMessageListener(webView: WebView) {
        // The page gets an injected JavaScript object under this name and calls postMessage on it.
        // The origin set holds one rule, the server URL, so pages from other origins do not get
        // the object.
        WebViewCompat.addWebMessageListener(
            webView,
            "nativeWebViewEventBus",
            setOf(allowedOrigin),
            WebViewCompat.WebMessageListener(::onWebMessage)
        )
    }

    private fun removeWebMessageListener(webView: WebView) {
        // Removal must use the same name as registration to find the listener.
        WebViewCompat.removeWebMessageListener(webView, "nativeWebViewEventBus")
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            addWebMessageListener(webView)
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Removing the listener on destroy stops messages from reaching a bus whose owner is
            // gone.
            removeWebMessageListener(webView)
        }
    }
}
