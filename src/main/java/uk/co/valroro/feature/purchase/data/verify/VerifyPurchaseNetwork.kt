/*
 * Sends a purchase to the verification endpoint on the IO scheduler. For HTTP 400 responses it
 * replaces the raw exception with a domain error parsed from the response body, and every other
 * failure passes through unchanged.
 */
package uk.co.valroro.feature.purchase.data.verify

import com.android.billingclient.api.Purchase
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import retrofit2.Retrofit
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase

class VerifyPurchaseNetwork(
  private val retrofit: Retrofit,
  private val requestBodyFactory: VerifyPurchaseDto.Factory,
  private val verifyPurchaseErrorFactory: VerifyPurchaseErrorFactory
) : VerifyPurchase {

  override fun verify(purchase: Purchase, productType: String): Completable {
    return retrofit.create(PurchasesApi::class.java)
      .verify(requestBodyFactory.toRequestBody(purchase, productType))
      .subscribeOn(Schedulers.io())
      .onErrorResumeNext {
        val error = if (it is HttpException && 400 == it.code()) {
          mapHttpError(
            httpException = it,
            purchase = purchase
          )
        } else {
          it
        }
        Completable.error(error)
      }
  }

  private fun mapHttpError(
    httpException: HttpException,
    purchase: Purchase
  ): Throwable {
    return httpException.response()
      ?.errorBody()
      ?.charStream()
      ?.let {
        verifyPurchaseErrorFactory.toVerifyPurchaseError(
          purchase = purchase,
          responseReader = it,
          throwable = httpException
        )
      }
      ?: httpException
  }

}
