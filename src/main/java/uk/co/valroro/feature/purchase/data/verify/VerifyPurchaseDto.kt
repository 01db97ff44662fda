/*
 * Builds the JSON request body for purchase verification, placing the product id under a different
 * key depending on the product type.
 */
package uk.co.valroro.feature.purchase.data.verify

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.gson.annotations.SerializedName
import dagger.Reusable

class VerifyPurchaseDto(
  @SerializedName("package_name")
  private val packageName: String,
  @SerializedName("subscription_id")
  private val subscriptionId: String? = null,
  @SerializedName("product_id")
  private val productId: String? = null,
  @SerializedName("token")
  private val token: String
) {

  @Reusable
  class Factory {

    fun toRequestBody(purchase: Purchase, productType: String): VerifyPurchaseDto {
      // Only the first product is sent, and an empty products list makes first() throw
      // NoSuchElementException.
      val productId = purchase.products.first()
      return when (productType) {
        BillingClient.SkuType.INAPP -> VerifyPurchaseDto(packageName = purchase.packageName, subscriptionId = null, productId = productId, token = purchase.purchaseToken)
        // For example, a subscription with product "gold" yields subscription_id "gold" and a null
        // product_id, the reverse of the in-app case above. Gson omits null fields by default.
        BillingClient.SkuType.SUBS -> VerifyPurchaseDto(packageName = purchase.packageName, subscriptionId = productId, productId = null, token = purchase.purchaseToken)
        else -> throw UnsupportedOperationException("Can not map productType=$productType to request body")
      }
    }

  }

}
