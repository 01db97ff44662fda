package uk.co.valroro.lib.network

import android.app.Application
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import uk.co.valroro.lib.okhttp3.interceptor.addMaxAgeInterceptors

/**
 * Supplies an OkHttp builder with 30-second call, connect, read and write timeouts, the max-age
 * interceptors and the JSON Accept header.
 */
open class OkHttpClientFactoryBase(protected open val application: Application) {

    /**
     * Replaceable factory for the starting builder; it runs afresh on each newConfiguredBuilder
     * call, so every client gets its own builder.
     */
    var builder: () -> OkHttpClient.Builder = { OkHttpClient.Builder() }

    fun newConfiguredBuilder(): OkHttpClient.Builder = builder().apply {
        callTimeout(30, TimeUnit.SECONDS)
        connectTimeout(30, TimeUnit.SECONDS)
        readTimeout(30, TimeUnit.SECONDS)
        writeTimeout(30, TimeUnit.SECONDS)
        addMaxAgeInterceptors(application)
        addInterceptor(AcceptApplicationJson)
    }
}
