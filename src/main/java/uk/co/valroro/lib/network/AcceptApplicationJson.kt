/*
 * Stamps every outgoing request with an Accept header of application/json, replacing any existing
 * value, then passes it on.
 */
package uk.co.valroro.lib.network

import okhttp3.Interceptor
import okhttp3.Response

internal object AcceptApplicationJson : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val acceptedOriginalReq = chain.request().newBuilder().apply {
            header("Accept", "application/json")
        }.build()
        return chain.proceed(acceptedOriginalReq)
    }
}
