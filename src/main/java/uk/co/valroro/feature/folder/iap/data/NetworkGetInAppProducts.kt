/*
 * Loads the in-app products for a named product by combining a backend list with store details
 * from Play Billing. invoke requests the product ids and their consumable flags from Api on the io
 * scheduler, then queries the billing client for those ids as one-time (INAPP) products. It merges
 * each returned detail with its consumable flag into an InAppProduct. An empty id set ends the
 * call early with an empty list and no billing query.
 */
package uk.co.valroro.feature.folder.iap.data

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.gson.annotations.SerializedName
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import timber.log.Timber
import uk.co.valroro.feature.folder.iap.domain.GetInAppProducts
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.lib.billingclient.BillingClientRx

class NetworkGetInAppProducts(
    private val retrofit: Retrofit,
    private val billingClientFactory: BillingClientRx.Factory
) : GetInAppProducts {

    /**
     * A new billing client is created on each call, as soon as invoke runs and before anything
     * subscribes.
     */
    override fun invoke(productName: String): Single<List<InAppProduct>> {
        val billingClient = billingClientFactory.create()

        return retrofit.create(Api::class.java)
            .getAndroidProducts(productName)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { Timber.d("Loading product $productName") }
            .flatMap { response ->
                val consumableMap = response.getConsumableMap()
                val productIds = consumableMap.keys

                // This covers a null or empty android_products array and items that all lack an
                // id, e.g. {"android_products": null} yields an empty list.
                if (productIds.isEmpty()) {
                    Timber.d("Received empty list of productIds for $productName")
                    return@flatMap Single.just(emptyList<InAppProduct>())
                }

                // Every id is queried as INAPP, whatever its consumable flag.
                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(productIds.map {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    })
                    .build()

                // The result follows the details that billing returns, so an id the store does not
                // know is left out. An id missing from the map counts as non-consumable.
                billingClient.queryProductDetails(params)
                    .map { productDetailsList ->
                        productDetailsList.map { productDetails ->
                            val consumable = consumableMap[productDetails.productId] ?: false
                            // price stays null when the details have no one-time purchase offer.
                            InAppProduct(
                                id = productDetails.productId,
                                title = productDetails.title,
                                description = productDetails.description,
                                price = productDetails.oneTimePurchaseOfferDetails?.formattedPrice,
                                consumable = consumable
                            )
                        }
                    }
            }
            // The billing client is released whichever way the request ends
            .doFinally { billingClient.close() }
            .doOnSuccess {
                billingClient.close()
            }
            .doOnError {
                billingClient.close()
            }
    }

    interface Api {
        /**
         * The leading slash resolves the path from the root of the base URL's host, with
         * product_name substituted from productName.
         */
        @GET("/api/v1/purser/products/{product_name}/android_products")
        fun getAndroidProducts(
            @Path("product_name") productName: String
        ): Single<AndroidProductsDto>

        data class AndroidProductsDto(
            @SerializedName("android_products")
            val androidProducts: List<Item>?,

            @SerializedName("name")
            val name: String?
        ) {

            // Maps each product id to whether it is consumable; items without an id are skipped
            fun getConsumableMap(): Map<String, Boolean> {
                // When an id appears twice, toMap keeps the later flag, e.g. ("a", true), ("a",
                // false) gives {"a": false}.
                return (androidProducts ?: emptyList()).filterNotNull().mapNotNull {
                    val productId = it.productId
                    val consumable = it.consumable ?: false
                    if (productId != null) {
                        Pair(productId, consumable)
                    } else null
                }.toMap()
            }

            // Both fields are nullable because Gson leaves them null when the JSON omits them. A
            // null consumable is read as false.
            data class Item(
                @SerializedName("product_id")
                val productId: String?,

                @SerializedName("consumable")
                val consumable: Boolean?
            )

        }
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module
}
