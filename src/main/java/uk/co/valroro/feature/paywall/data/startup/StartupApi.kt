/*
 * Retrofit endpoint that fetches startup data as a single RxJava emission.
 */
package uk.co.valroro.feature.paywall.data.startup

import io.reactivex.Single
import retrofit2.http.GET

interface StartupApi {

    @GET("/api/v1/startup")
    fun getStartup(): Single<StartupDto>
}
