/*
 * Buys or restores a subscription through a reactive billing client. It looks up the product
 * details for the plan's subscription id and then lists the subscriptions the user already owns.
 * It then either launches a billing flow or reuses an owned purchase of the same product. Either
 * result goes to ProcessPurchase along with an acknowledge Completable and a VerifyPurchaseJob
 * input built from the product id. Every call creates its own billing client, which the end of the
 * chain closes.
 */
package uk.co.valroro.feature.purchase.data

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import dagger.Reusable
import io.reactivex.Observable
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.domain.PurchaseItem
import uk.co.valroro.feature.purchase.domain.requireProduct
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx

/**
 * The class keeps no mutable state between calls, because each purchase call builds its own client
 * and parameters, so sharing a reused instance does not mix connections.
 */
@Reusable
internal class GoogleBillingPurchaseItem @Inject constructor(
    private val billingClientFactory: BillingClientRx.Factory,
    private val billingFlowParamsFactory: BillingFlowParamsFactory,
    private val processPurchase: ProcessPurchase
) : PurchaseItem {

    /**
     * Nothing is queried until the result is subscribed, and the items it emits are the
     * PurchasedItem statuses from ProcessPurchase.
     */
    override fun purchase(activity: Activity, plan: Paywall.Plan, paywall: Paywall): Observable<*> {
        val skuDetails = plan.subscriptionId
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(skuDetails)
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val productDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(listOf(product))
            .build()
        val purchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        // This client serves a single call and is closed by the terminal handlers below.
        val rx = billingClientFactory.create()
        val input = VerifyPurchaseJob.Input(
            productId = skuDetails,
            type = BillingClient.ProductType.SUBS
        )
        // The steps run in sequence: product details first, then owned subscriptions, then either
        // the billing flow or processing of the owned purchase.
        return rx.queryProductDetails(productDetailsParams)
            .requireProduct(skuDetails)
            .flatMapObservable { product ->
                rx.queryPurchases(purchasesParams)
                    .flatMapObservable<Any> { purchaseList ->
                        // An existing purchase of this product is processed again instead of buying anew
                        val found = purchaseList.find { it.products.contains(product.productId) }
                        if (found == null) {
                            val plans = paywall.purchasedPlan
                            // With no purchased plan on the paywall a plain purchase is built,
                            // otherwise the parameters are built from the purchased plan, the
                            // chosen plan and the product.
                            val params = if (plans == null) {
                                billingFlowParamsFactory.createPurchaseParams(product, plan)
                            } else {
                                billingFlowParamsFactory.createSubscriptionUpdateParams(
                                    plans,
                                    plan,
                                    product
                                )
                            }
                            // The purchase that the billing flow returns feeds processing, and the
                            // acknowledge Completable is only handed over here, so ProcessPurchase
                            // decides when it is subscribed.
                            rx.launchBillingFlow(activity, params.productId, params.params)
                                .flatMapObservable {
                                    processPurchase.process(
                                        plan,
                                        input,
                                        product,
                                        it,
                                        rx.acknowledgePurchase(it)
                                    )
                                }
                        } else {
                            // This branch shows no billing UI and reuses the owned purchase
                            // directly.
                            processPurchase.process(
                                plan,
                                input,
                                product,
                                found,
                                rx.acknowledgePurchase(found)
                            )
                        }
                    }
            }
            // Release the billing client however the stream ends
            .doOnDispose { rx.close() }
            .doOnComplete { rx.close() }
            .doOnError { rx.close() }
    }
}
