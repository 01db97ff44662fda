/*
 * Overrides the caching headers of responses to requests made through Retrofit methods annotated
 * with MaxAge.
 */
package uk.co.valroro.lib.okhttp3.interceptor

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import uk.co.valroro.lib.okhttp3.annotation.MaxAge

class MaxAgeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only Retrofit-built requests carry an Invocation tag, so any other request leaves maxAge
        // null and passes through unchanged.
        val invocation = request.tag(Invocation::class.java)
        val method = invocation?.method()
        val maxAge = method?.getAnnotation(MaxAge::class.java)
        val response = chain.proceed(request)

        if (maxAge != null) {
            // For example, MaxAge(TimeUnit.MINUTES, 5) renders as "max-age=300".
            val cacheControl = CacheControl.Builder()
                .maxAge(maxAge.until, maxAge.unit)
                .build()
            return response.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .header("Cache-Control", "$cacheControl")
                .build()
        }

        return response
    }
}
