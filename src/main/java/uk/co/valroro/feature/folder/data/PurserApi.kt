/*
 * Declares a Retrofit GET that loads owned products as an OwnedProductsDto.
 */
package uk.co.valroro.feature.folder.data

import io.reactivex.Single
import retrofit2.http.GET

interface PurserApi {
    @GET("/api/v1/purser/owned_products")
    fun ownedProducts(): Single<OwnedProductsDto>
}
