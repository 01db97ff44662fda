/*
 * Parses the JSON error body of a rejected verification and turns recognised field values into
 * domain VerifyPurchaseError instances. It returns null when nothing matches, so the caller can
 * fall back to the original exception.
 */
package uk.co.valroro.feature.purchase.data.verify

import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import dagger.Reusable
import java.io.Reader
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseError

@Reusable
class VerifyPurchaseErrorFactory {

  private val gson = Gson()

  class RootDto {

    class Aggregated {

      @SerializedName("purchase_id")
      val purchaseId: String? = null

      @SerializedName("subscription")
      val subscription: String? = null

      @SerializedName("google")
      val google: String? = null
    }

    // Holds the nested "errors" object, and its private setter leaves Gson, via reflection, as the
    // only writer.
    @SerializedName("errors")
    var error: Aggregated? = null
      private set
  }

  fun toVerifyPurchaseError(
    purchase: Purchase,
    responseReader: Reader,
    throwable: Throwable
  ): Throwable? {
    val rootDto = gson.fromJson(responseReader, VerifyPurchaseErrorFactory.RootDto::class.java)
    val aggregated = rootDto?.error
    // Checks run in order, so a body with purchase_id "exclusive" and subscription "invalid" maps
    // to the exclusive error. An empty body gives a null root and ends in null.
    return when {
      aggregated?.purchaseId == "exclusive" -> VerifyPurchaseError.Companion.forExclusivePurchaseId(purchase, throwable)
      aggregated?.purchaseId == "required" -> VerifyPurchaseError.Companion.forMissingPurchaseId(purchase, throwable)
      aggregated?.subscription == "invalid" -> VerifyPurchaseError.Companion.forUnknownPurchaseId(purchase, throwable)
      aggregated?.google != null -> VerifyPurchaseError.Companion.forGoogleApiError(purchase, throwable)
      else -> null
    }
  }

}
