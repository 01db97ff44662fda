/*
 * Rewrites a request so that, when offline, the cache may answer it with a stale response; the
 * connectivity check runs for every request.
 */
package uk.co.valroro.lib.okhttp3.interceptor

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import uk.co.valroro.lib.okhttp3.annotation.MaxStale

class MaxStaleInterceptor(
    private val isNetworkAvailable: () -> Boolean
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val invocation = request.tag(Invocation::class.java)
        val method = invocation?.method()
        val maxStale = method?.getAnnotation(MaxStale::class.java)
        val networkAvailable = isNetworkAvailable()

        // The request is rewritten only when both the annotation is present and the network is
        // unavailable; otherwise the original request proceeds.
        if (maxStale != null && !networkAvailable) {
            // For example, MaxStale(TimeUnit.DAYS, 1) gives "max-stale=86400", which lets a cached
            // response up to a day past expiry be served.
            val cacheControl = CacheControl.Builder()
                .maxStale(maxStale.until, maxStale.unit)
                .build()
            val offlineRequest = request.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .cacheControl(cacheControl)
                .build()
            return chain.proceed(offlineRequest)
        }

        return chain.proceed(chain.request())
    }
}
