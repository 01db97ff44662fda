/*
 * Declares one backend POST that sends a purchase for verification and returns no body.
 */
package uk.co.valroro.feature.purchase.data.verify

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface PurchasesApi {

  @POST("/api/v1/purchases/android")
  fun verify(@Body body: VerifyPurchaseDto): Completable

}
