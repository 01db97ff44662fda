/*
 * Retrofit endpoint that fetches the paywall as a single RxJava response.
 */
package uk.co.valroro.feature.paywall.data

import io.reactivex.Single
import retrofit2.http.GET

interface PaywallApi {
    @GET("/api/v2/paywall")
    fun getPaywall(): Single<PaywallDto>
}
