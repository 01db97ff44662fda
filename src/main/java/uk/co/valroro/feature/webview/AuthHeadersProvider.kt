/*
 * Contract for supplying a map of HTTP headers for authenticated requests.
 */
package uk.co.valroro.feature.webview

interface AuthHeadersProvider {

    fun getHeaders(): Map<String, String>
}
