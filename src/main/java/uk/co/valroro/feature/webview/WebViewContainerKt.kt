/*
 * Gives a WebView its WebViewContainer. The auth-headers provider is either passed in or taken
 * from the hosting activity's Hilt entry point. The container is registered as an observer of the
 * view tree's lifecycle, so it follows ON_CREATE and ON_DESTROY.
 */
@file:JvmName("WebViewContainerKt")

package uk.co.valroro.feature.webview

import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.findViewTreeLifecycleOwner
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.managers.FragmentComponentManager
import uk.co.valroro.feature.mediapicker.PickFile

/**
 * Creates the container for this web view and ties it to the view tree's lifecycle owner, which
 * must already be set (true from a fragment's onViewCreated): it sets the web view up on
 * ON_CREATE and destroys it on ON_DESTROY.
 */
fun WebView.attachWebViewContainer(
    pickMedia: PickFile,
    authHeadersProvider: AuthHeadersProvider,
): WebViewContainer {
    // If the view has no lifecycle owner yet, such as before it is attached, this throws
    // IllegalArgumentException with the message shown.
    val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) { "Failed to locate valid LifecycleOwner" }
    return WebViewContainer(
        webView = this,
        pickMedia = pickMedia,
        authHeadersProvider = authHeadersProvider,
        cookieManager = CookieManager.getInstance(),
    ).also { lifecycleOwner.lifecycle.addObserver(it) }
}

/**
 * Same as [attachWebViewContainer], with the auth headers taken from the activity's Hilt entry
 * point.
 */
fun WebView.createWebViewContainer(pickMedia: PickFile): WebViewContainer {
    // Unwraps ContextWrappers, such as a fragment's component context, to reach the activity,
    // whose component supplies Dependencies.
    val activity = FragmentComponentManager.findActivity(context)
    val dependencies = EntryPoints.get(activity, WebViewContainer.Dependencies::class.java)
    return attachWebViewContainer(pickMedia, dependencies.getAuthHeadersProvider())
}
