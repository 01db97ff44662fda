package uk.co.valroro.lib.network

import android.app.Application
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import uk.co.valroro.lib.okhttp3.interceptor.addMaxAgeInterceptors

open class OkHttpClientFactoryBase(protected open val application: Application) {

    var builder: () -> OkHttpClient.Builder = { OkHttpClient.Builder() }

    fun newConfiguredBuilder(): OkHttpClient.Builder = builder().apply {
        d(30, TimeUnit.SECONDS)
        f(30, TimeUnit.SECONDS)
        S(30, TimeUnit.SECONDS)
        n0(30, TimeUnit.SECONDS)
        addMaxAgeInterceptors(application)
        a(AcceptApplicationJson)
    }
}
