/*
 * Keeps an AppWebView's loading, content and error views in step with a WebViewContainer, and
 * sends mail, phone, download and off-site links out of the web view. Once registered as a
 * lifecycle observer, ON_CREATE subscribes to chrome and web-view-client events for lifecycleOwner
 * and adds the URL interceptors. loadData and loadUrl pass the container a failure callback. The
 * views move between three states: loading (web view invisible), loaded (visible) and error (gone,
 * with errorText shown).
 */
package uk.co.valroro.feature.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Every Activity-based action (immersive mode, starting intents, opening urls) is skipped when
 * activity is null.
 */
class AppWebViewContainer internal constructor(
    private val activity: FragmentActivity?,
    private val lifecycleOwner: LifecycleOwner,
    private val webViewContainer: WebViewContainer,
    private val appWebView: AppWebView,
    private val openUrlAction: OpenUrlAction,
    private val immersiveMode: EnableImmersiveMode,
    private val origins: Set<String>,
) : LifecycleEventObserver {
    // Compares only the host of the url; a url without a host matches an empty entry.
    internal fun hasAllowedHost(url: String, hosts: Set<String>): Boolean =
        hosts.contains(Uri.parse(url).host ?: "")

    /**
     * A load failure hides the spinner and web view and shows the throwable's message, in the same
     * way as a main-frame OnReceivedError.
     */
    fun loadData(data: LoadDataInfo) {
        webViewContainer.loadData(data) { throwable ->
            appWebView.setLoading(false)
            appWebView.webView.isGone = true
            appWebView.errorText.run {
                isVisible = true
                text = throwable.message
            }
        }
    }

    fun loadUrl(url: String) {
        webViewContainer.loadUrl(url) { throwable ->
            appWebView.setLoading(false)
            appWebView.webView.isGone = true
            appWebView.errorText.run {
                isVisible = true
                text = throwable.message
            }
        }
    }

    /**
     * Immersive mode changes only when an activity is present, but the custom view is added or
     * removed either way.
     */
    private fun observeChromeEvents(container: WebViewContainer) {
        container.chromeEvents.observe(lifecycleOwner) { chromeEvent ->
            when (chromeEvent) {
                is OnShowCustomView -> {
                    activity?.also { immersiveMode.setImmersive(true, it) }
                    appWebView.setCustomView(chromeEvent.view)
                }
                is OnHideCustomView -> {
                    activity?.also { immersiveMode.setImmersive(false, it) }
                    appWebView.removeCustomView()
                }
                is OnProgressChanged -> {
                    appWebView.setProgress(chromeEvent.progress)
                    // Any progress update clears a shown error message, so a retried load hides
                    // the old error text.
                    appWebView.errorText.isGone = true
                }
            }
        }
    }

    private fun installUrlInterceptors(container: WebViewContainer) {
        container.addUrlOverrideInterceptor(
            UrlLaunchIntentInterceptor(this) { intent ->
                try {
                    val activity = activity
                    if (activity != null) {
                        activity.startActivity(intent)
                    }
                    true
                } catch (e: ActivityNotFoundException) {
                    // Returning false when no installed app can handle the intent leaves the url
                    // to the web view.
                    false
                }
            },
        )

        // With no origins, no external-host interceptor is added, so this class leaves http and
        // https links in the web view.
        if (origins.isNotEmpty()) {
            val allowedHosts = origins.mapNotNull { Uri.parse(it).host }.toSet()

            // Web links to hosts outside the configured origins are handed to OpenUrlAction.
            container.addUrlOverrideInterceptor(
                ExternalWebUrlInterceptor(this, allowedHosts) { url ->
                    activity?.run { openUrlAction.open(url, this) } ?: false
                },
            )
        }

        // Each download url goes to openUrlAction. Nothing happens without an activity.
        container.webView.setDownloadListener { url, _, _, _, _ ->
            activity?.also { openUrlAction.open(url, it) }
        }
    }

    private fun observeWebViewEvents(container: WebViewContainer) {
        container.webViewClientEvents.observe(lifecycleOwner) { webViewClientEvent ->
            when (webViewClientEvent) {
                is OnPageStarted -> {
                    appWebView.setLoading(true)
                    // Invisible rather than gone keeps the web view's layout space while the page
                    // loads.
                    appWebView.webView.isInvisible = true
                    appWebView.errorText.isGone = true
                }
                is OnPageFinished -> {
                    appWebView.setLoading(false)
                    appWebView.webView.isVisible = true
                    appWebView.errorText.isGone = true
                }
                is OnReceivedError -> {
                    val request = webViewClientEvent.request
                    // Only main-frame failures switch to the error state, so a failed subresource,
                    // such as one image, leaves the page shown.
                    if (request.isForMainFrame) {
                        appWebView.setLoading(false)
                        appWebView.webView.isGone = true
                        appWebView.errorText.run {
                            isVisible = true
                            text = webViewClientEvent.error.description
                        }
                    }
                }
            }
        }
    }

    // Builds an intent for mailto: and tel: links, null for anything else.
    internal fun buildIntent(url: String): Intent? {
        val uri = Uri.parse(url)
        return when {
            // A mailto url opens a chooser with no title. For example, "tel:123" gets ACTION_DIAL.
            // The prefix check is case-sensitive, so "TEL:123" gives null.
            MailTo.isMailTo(url) -> Intent.createChooser(Intent(Intent.ACTION_SENDTO, uri), null)
            url.startsWith("tel:") -> Intent(Intent.ACTION_DIAL, uri)
            else -> null
        }
    }

    /**
     * Only ON_CREATE wires things up. An observer added after creation still gets ON_CREATE,
     * because addObserver replays past events.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                webViewContainer.run {
                    observeChromeEvents(this)
                    observeWebViewEvents(this)
                    installUrlInterceptors(this)
                }
            }
            else -> Unit
        }
    }

    /**
     * Lets attach fetch these singleton bindings from the application context.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    internal interface Dependencies {
        fun openUrlAction(): OpenUrlAction
        fun enableImmersiveMode(): EnableImmersiveMode
    }
}
