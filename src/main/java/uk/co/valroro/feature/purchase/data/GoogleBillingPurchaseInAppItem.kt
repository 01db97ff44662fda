/*
 * Buys one in-app Google Play product through an Rx wrapper around the billing client and turns
 * the result into a stream of purchased items. It first queries the product's details and fails
 * the stream unless the product is found. It then lists the user's in-app purchases: a purchase
 * that already holds the product goes straight to ProcessPurchase, and otherwise the billing flow
 * is launched on the given activity. Either way, the purchase is handed over together with a
 * completable that consumes or acknowledges it.
 */
package uk.co.valroro.feature.purchase.data

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import dagger.Reusable
import io.reactivex.Completable
import io.reactivex.Observable
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.feature.purchase.domain.requireProduct
import uk.co.valroro.lib.billingclient.BillingClientRx

/**
 * The class keeps no state besides its two injected collaborators. Each billing client lives only
 * inside one invoke call.
 */
@Reusable
class GoogleBillingPurchaseInAppItem(
    private val billingClientFactory: BillingClientRx.Factory,
    private val processPurchase: ProcessPurchase
) : PurchaseInAppItem {
    override fun invoke(activity: Activity, inAppProduct: InAppProduct): Observable<PurchasedItem> {

        val productId = inAppProduct.id

        val productDetail = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    productDetail
                )
            )
            .build()

        // The product id, the INAPP type and the consumable flag are passed unchanged to both
        // process calls below.
        val input = VerifyPurchaseJob.Input(
            productId,
            BillingClient.ProductType.INAPP,
            inAppProduct.consumable
        )

        // A new client is created for every call. The same instance must serve the details query,
        // the purchase query, the billing flow and the consume or acknowledge step.
        val billingClient = billingClientFactory.create()

        // The client is closed whether the stream completes, errors or is disposed, because each
        // of those ends the subscription.
        return billingClient
            .queryProductDetails(params)
            .requireProduct(productId)
            .flatMapObservable { productDetails ->

                val queryBillingItems = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()

                // The query lists all INAPP purchases. The first one whose products include this
                // product id is used, for example a consumable that was bought earlier but never
                // consumed.
                billingClient
                    .queryPurchases(queryBillingItems)
                    .flatMapObservable {
                        // An existing purchase of this product is processed again instead of starting a new billing flow
                        it.firstOrNull { purchase ->
                            purchase.products.contains(productDetails.productId)
                        }
                            ?.let { purchase ->
                                return@flatMapObservable processPurchase.process(
                                    inAppProduct,
                                    input,
                                    productDetails,
                                    purchase,
                                    consumeOrAcknowledge(
                                        billingClient,
                                        inAppProduct,
                                        purchase
                                    )
                                )
                            }
                        // This point is reached only when no existing purchase matches, so the
                        // flow offers exactly one product.
                        val productDetailsParams =
                            BillingFlowParams.ProductDetailsParams
                                .newBuilder()
                                .setProductDetails(productDetails)
                                .build()

                        val billingFlowParams = BillingFlowParams
                            .newBuilder()
                            .setProductDetailsParamsList(listOf(productDetailsParams))
                            .build()

                        // Each purchase emitted by the flow is processed exactly as in the
                        // existing-purchase branch.
                        billingClient
                            .launchBillingFlow(activity, productId, billingFlowParams)
                            .flatMapObservable { purchase ->
                                processPurchase.process(
                                    inAppProduct,
                                    input,
                                    productDetails,
                                    purchase,
                                    consumeOrAcknowledge(
                                        billingClient,
                                        inAppProduct,
                                        purchase
                                    )
                                )
                            }
                    }
            }
            .doOnDispose { billingClient.close() }
            .doOnComplete { billingClient.close() }
            .doOnError { billingClient.close() }
    }

    /**
     * This builds, but does not subscribe to, the completable that finishes a purchase.
     * ProcessPurchase decides when and whether it runs.
     */
    private fun consumeOrAcknowledge(
        billingClientRx: BillingClientRx,
        product: InAppProduct,
        purchase: Purchase
    ): io.reactivex.Completable {
        // Consumable products are consumed by their purchase token. All other products are
        // acknowledged.
        return if (product.consumable) {
            val consumePurchase = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            // ignoreElement drops the consume result, so both branches return a Completable.
            billingClientRx.consumePurchase(consumePurchase)
                .ignoreElement()
        } else {
            billingClientRx.acknowledgePurchase(purchase)
        }
    }
}
