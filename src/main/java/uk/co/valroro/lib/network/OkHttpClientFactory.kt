package uk.co.valroro.lib.network

import android.app.Application
import okhttp3.OkHttpClient

internal class OkHttpClientFactory(
    override val application: Application,
    private val authInterceptor: AuthInterceptor,
    private val localHeaderInterceptor: LocalHeaderInterceptor
) : OkHttpClientFactoryBase(application) {
    /**
     * Builds the main client from the base configuration, then adds the locale header and auth
     * interceptors.
     */
    fun createClient(): OkHttpClient = newConfiguredBuilder().apply {
        // OkHttp runs application interceptors in the order they are added, so the auth step sees
        // the headers set by every earlier interceptor, and its retry reuses them.
        addInterceptor(localHeaderInterceptor)
        addInterceptor(authInterceptor)
    }.build()
}
