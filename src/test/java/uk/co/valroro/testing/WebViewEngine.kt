/*
 * Supplies, under Robolectric, the WebView glue that androidx.webkit finds by reflection, with web
 * message listeners as its only feature. install puts a proxy provider into ShadowWebView whose
 * WebView class loader is this class's loader; providerFactory reports the one feature and gives
 * each WebView a handler that records added and removed listeners in `listeners`. click reads the
 * page the WebView last loaded over HTTP, parses its element's onclick as one
 * `name.postMessage(arg)` call and posts the message to the listener allowed for the page's origin
 * on the main looper. install must run before the app creates its web views, and it drops
 * listeners left by earlier tests.
 */
package uk.co.valroro.testing

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import java.io.StringReader
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers

/**
 * The device's part that Robolectric lacks for a web page talking to the app: the WebView package's
 * support-library glue (what androidx.webkit reaches by reflection) with the one feature the app
 * asks for, web message listeners (WebViewCompat.addWebMessageListener). A page is the document
 * the WebView last loaded, fetched from its server; [click] runs the element's onclick, which
 * may call `<object>.postMessage(...)` on an object that a listener injected for the page's
 * origin, with a string or `JSON.stringify(<object literal>)`; other scripts are not run (they fail).
 */
object WebViewEngine {
    /**
     * The only name getSupportedFeatures reports.
     */
    private const val WEB_MESSAGE_LISTENER = "WEB_MESSAGE_LISTENER"

    /** Listeners added per web view: object name -> (allowed origin rules, the app's listener). */
    private val listeners = HashMap<WebView, LinkedHashMap<String, Pair<List<String>, InvocationHandler>>>()

    /** Makes the glue findable: the WebView package's class loader is the one holding this engine. */
    fun install() {
        val type = Class.forName("android.webkit.WebViewFactoryProvider")
        // Every provider method except getWebViewClassLoader is forwarded to this Robolectric deep
        // proxy of the same type.
        val plain = ReflectionHelpers.createDeepProxy(type)
        val loader = WebViewEngine::class.java.classLoader
        // args is null for methods with no parameters, hence the empty array in the forwarding
        // call.
        val provider = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.name == "getWebViewClassLoader") loader else method.invoke(plain, *(args ?: emptyArray()))
        }
        // Replaces ShadowWebView's static provider through reflection, so every WebView created
        // afterwards sees this one.
        ReflectionHelpers.setStaticField(ShadowWebView::class.java, "webViewFactoryProvider", provider)
        listeners.clear()
    }

    /**
     * Any method besides these two throws, so a feature other than web message listeners fails
     * with its name.
     */
    internal fun providerFactory() = InvocationHandler { _, method, args ->
        when (method.name) {
            "getSupportedFeatures" -> arrayOf(WEB_MESSAGE_LISTENER)
            "createWebView" -> provider(args!![0] as WebView)
            else -> throw UnsupportedOperationException("the engine stand-in has no ${method.name}")
        }
    }

    private fun provider(webView: WebView) = InvocationHandler { _, method, args ->
        when (method.name) {
            "addWebMessageListener" -> {
                @Suppress("UNCHECKED_CAST")
                val rules = (args!![1] as Array<String>).toList()
                listeners.getOrPut(webView) { LinkedHashMap() }[args[0] as String] = rules to (args[2] as InvocationHandler)
                null
            }
            "removeWebMessageListener" -> {
                listeners[webView]?.remove(args!![0] as String)
                null
            }
            else -> throw UnsupportedOperationException("the engine stand-in has no ${method.name}")
        }
    }

    /** The document [webView] shows: what its server answers for the url it last loaded. */
    fun page(webView: WebView): String {
        // Only a url passed to loadUrl is known here; a WebView that loaded nothing fails with
        // "the web view loaded nothing".
        val url = requireNotNull(shadowOf(webView).lastLoadedUrl) { "the web view loaded nothing" }
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // Any status other than 200 fails check with the url and the status.
            check(connection.responseCode == 200) { "$url answered ${connection.responseCode}" }
            return connection.inputStream.readBytes().toString(Charsets.UTF_8)
        } finally {
            connection.disconnect()
        }
    }

    /** The user taps the element of id [elementId] on the page: its onclick script runs. */
    fun click(webView: WebView, elementId: String) {
        // Takes the first opening tag whose double-quoted id equals elementId exactly; escaping
        // makes characters such as "." in the id match literally.
        val tag = Regex("<\\w+[^>]*\\bid=\"${Regex.escape(elementId)}\"[^>]*>").find(page(webView))?.value
            ?: throw AssertionError("the page has no element #$elementId")
        // The onclick must be double-quoted, and entities are decoded:
        // onclick="app.postMessage(&quot;hi&quot;)" becomes app.postMessage("hi").
        val script = Regex("\\bonclick=\"([^\"]*)\"").find(tag)?.groupValues?.get(1)?.let(::unescape)
            ?: throw AssertionError("#$elementId has no onclick")
        // The whole script must be a single call, with an optional trailing semicolon;
        // DOT_MATCHES_ALL lets the argument span lines, and the greedy group runs to the last ")".
        val call = Regex("^\\s*(\\w+)\\.postMessage\\((.*)\\)\\s*;?\\s*$", RegexOption.DOT_MATCHES_ALL).find(script)
            ?: throw UnsupportedOperationException("the engine stand-in runs no such script: $script")
        val (name, argument) = call.destructured
        val data = argument.trim().let {
            // JSON.stringify({a: 'x'}) is parsed leniently and sent as {"a":"x"}; a bare 'x' is
            // sent as x; a number or boolean is refused.
            if (it.startsWith("JSON.stringify(") && it.endsWith(")")) literal(it.removePrefix("JSON.stringify(").dropLast(1)).toString()
            else literal(it).takeIf { v -> v.isJsonPrimitive && v.asJsonPrimitive.isString }?.asString
                ?: throw UnsupportedOperationException("postMessage takes a string: $it")
        }
        val origin = Uri.parse(shadowOf(webView).lastLoadedUrl).let { Uri.parse("${it.scheme}://${it.encodedAuthority}") }
        // The object must be registered for this WebView and have a rule allowing the origin,
        // otherwise the call fails as if the name were undefined on the page.
        val (_, listener) = listeners[webView]?.get(name)?.takeIf { (rules, _) -> rules.any { allows(it, origin) } }
            ?: throw AssertionError("$name is not defined on the page (no listener for $origin)")
        // The message answers getData with the parsed string and has no ports.
        val message = InvocationHandler { _, method, _ ->
            when (method.name) {
                "getData" -> data
                "getPorts" -> arrayOf<InvocationHandler>()
                else -> throw UnsupportedOperationException(method.name)
            }
        }
        // The peer is created once, by the first getOrCreatePeer call's Callable, and returned on
        // every later call.
        var peer: Any? = null
        val replyProxy = InvocationHandler { _, method, args ->
            when (method.name) {
                "getOrCreatePeer" -> peer ?: (args!![0] as Callable<*>).call().also { peer = it }
                else -> throw UnsupportedOperationException(method.name)
            }
        }
        // The listener is an InvocationHandler, so it is called with the boundary interface's
        // onPostMessage method; because the call is posted, the test must idle the main looper
        // before the app sees the message.
        val onPostMessage = WebMessageListenerBoundaryInterface::class.java.methods.first { it.name == "onPostMessage" }
        // The page's messages reach the app on the UI thread, as Chromium posts them.
        Handler(Looper.getMainLooper()).post { listener.invoke(null, onPostMessage, arrayOf(webView, message, origin, true, replyProxy)) }
    }

    /** An origin rule ("scheme://host[:port]", a trailing "/" allowed, or "*") allows [origin]. */
    private fun allows(rule: String, origin: Uri) = rule == "*" || rule.trimEnd('/') == origin.toString()

    /** A JavaScript literal: strings in either quotes, unquoted keys, numbers, true/false/null. */
    private fun literal(js: String): JsonElement = JsonParser.parseReader(JsonReader(StringReader(js)).apply { isLenient = true })

    /**
     * "&amp;" is decoded last, so "&amp;quot;" becomes the text "&quot;" and not a quote.
     */
    private fun unescape(html: String) =
        html.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")
}
