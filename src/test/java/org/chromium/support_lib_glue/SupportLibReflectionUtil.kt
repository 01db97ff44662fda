/*
 * Exposes the test WebView engine's provider factory through a static method, which @JvmStatic
 * makes reachable by reflection on the class.
 */
package org.chromium.support_lib_glue

import java.lang.reflect.InvocationHandler
import uk.co.valroro.testing.WebViewEngine

/**
 * The entry point that androidx.webkit looks up by name in the WebView package's class loader (see
 * [WebViewEngine]): it hands over the engine's provider factory.
 */
object SupportLibReflectionUtil {
    @JvmStatic
    fun createWebViewProviderFactory(): InvocationHandler = WebViewEngine.providerFactory()
}
