/*
 * Builds an AppWebViewContainer for an AppWebView and registers it with the view tree's lifecycle.
 * attachWithDefaults is attach with the application's own OpenUrlAction and EnableImmersiveMode.
 */
@file:JvmName("AppWebViewContainerKt")

package uk.co.valroro.feature.webview

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The default arguments are fetched through the Dependencies entry point, so callers only pass
 * them to override them.
 */
fun AppWebView.attach(
    webViewContainer: WebViewContainer,
    origins: Set<String> = setOf(),
    openUrlAction: OpenUrlAction = EntryPoints.get(context.applicationContext, AppWebViewContainer.Dependencies::class.java).openUrlAction(),
    enableImmersiveMode: EnableImmersiveMode = EntryPoints.get(context.applicationContext, AppWebViewContainer.Dependencies::class.java).enableImmersiveMode(),
): AppWebViewContainer {
    // Throws IllegalArgumentException if the view has no lifecycle owner in its tree, for example
    // before it is attached to a window.
    val lifecycleOwner =
        requireNotNull(findViewTreeLifecycleOwner()) { "Failed to locate valid LifecycleOwner" }

    // activity is null when the context does not resolve to a FragmentActivity.
    return AppWebViewContainer(
        activity = FragmentComponentManager.findActivity(context) as? FragmentActivity,
        lifecycleOwner = lifecycleOwner,
        webViewContainer = webViewContainer,
        appWebView = this,
        openUrlAction = openUrlAction,
        immersiveMode = enableImmersiveMode,
        origins = origins,
    ).also {
        // Registering here is what delivers ON_CREATE and wires the events and interceptors.
        lifecycleOwner.lifecycle.addObserver(it)
    }
}

/**
 * [attach] with the open-url action and immersive mode of the application; links to hosts outside
 * [allowedHosts] open outside the web view.
 */
fun AppWebView.attachWithDefaults(
    container: WebViewContainer,
    allowedHosts: Set<String> = setOf(),
): AppWebViewContainer = attach(webViewContainer = container, origins = allowedHosts)
