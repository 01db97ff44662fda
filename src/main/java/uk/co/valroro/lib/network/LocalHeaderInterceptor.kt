/*
 * Adds an Accept-Language header to each request, holding the language of the device's first
 * configured locale.
 */
package uk.co.valroro.lib.network

import android.app.Application
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Inform the backend of what locale the user currently has
 */
internal class LocalHeaderInterceptor(private val application: Application) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        // An empty locale list leaves the request as it is; otherwise only the language code is
        // sent, so a British English locale yields en; addHeader appends, so an existing
        // Accept-Language header is kept.
        val currentUserRequest = chain.request().let { originalRequest ->
            application.resources.configuration.locales
                .takeUnless { locales -> locales.isEmpty }
                ?.get(0)
                ?.let { locale ->
                    originalRequest.newBuilder()
                        .addHeader("Accept-Language", locale.language)
                        .build()
                } ?: originalRequest
        }
        return chain.proceed(currentUserRequest)
    }
}
