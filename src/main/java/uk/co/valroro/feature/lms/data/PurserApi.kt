/*
 * Retrofit endpoint that fetches the owned products list as a single response.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Single
import retrofit2.http.GET

interface PurserApi {

    @GET("/api/v1/purser/owned_products")
    fun ownedProducts(): Single<OwnedProductsDto>
}
