/*
 * Parses a deep link url into path segments and query pairs once, at construction. parse decides
 * whether the url carries an http(s) host, which Absolute keeps separately. The safe getters
 * return null for an index past the end or for a non-numeric value.
 */
package uk.co.valroro.disciple.core.deeplink

sealed class DeepLinkPath(val relativeUrl: String?) {
    /**
     * Splits on both '/' and '?', so '/posts/42?a=1' gives ['posts','42','a=1'] once the leading
     * '/' is dropped.
     */
    val params: List<String> = relativeUrl
        ?.dropLeading("/")
        ?.split("/", "?") ?: emptyList()

    fun safeIntParam(i: Int): Int? {
        return safeParam(i)?.toIntOrNull()
    }

    fun safeLongParam(i: Int): Long? {
        return safeParam(i)?.toLongOrNull()
    }

    fun safeParam(i: Int): String? {
        return if (i < params.size) params[i] else null
    }

    fun safeParamNoQuery(i: Int): String? {
        return safeParam(i)?.let {
            with(it.indexOf("?")) {
                if (this != -1) it.substring(0, this) else it
            }
        }
    }

    private val queryParams: List<String> = relativeUrl
        ?.substring(relativeUrl.indexOf("?") + 1)
        ?.dropLeading("/")
        ?.split("&") ?: emptyList()

    val queryMap: Map<String?, String?> = queryParams
        .map { param -> param.split("=").let { it.getOrNull(0) to it.getOrNull(1) } }
        .toMap()

    class Absolute(val baseUrl: String, relativeUrl: String?) : DeepLinkPath(relativeUrl) {
        override fun toString(): String = baseUrl + relativeUrl
    }

    class Relative(relativeUrl: String?) : DeepLinkPath(relativeUrl) {
        override fun toString(): String = relativeUrl ?: ""
    }

    companion object {
        // Splits an http(s) url into scheme+host and the remaining path; anything else is relative
        fun parse(url: String?): DeepLinkPath {
            return if (url?.startsWith("http://", ignoreCase = true) == true || url?.startsWith("https://", ignoreCase = true) == true) {
                val index = url.indexOf("/", url.indexOf("//") + 2)
                val baseUrl = if (index != -1) url.substring(0,index) else ""
                val relUrl = if (index != -1 && index < url.length) url.substring(index) else ""
                // A url with nothing after the host keeps the whole url as its base, with an empty
                // relative part.
                if (baseUrl.isNotBlank()) Absolute(baseUrl, relUrl) else Absolute(url, "")
            } else {
                Relative(url)
            }
        }
    }
}
