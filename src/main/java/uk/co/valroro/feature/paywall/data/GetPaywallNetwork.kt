/*
 * Builds the Paywall by zipping the paywall and startup API responses, querying Play Billing for
 * subscription product details of the paywall's Android product IDs, then for the user's
 * subscription purchases, and passing all four to PaywallMapper. If either API call fails, the
 * whole Single fails. Each invoke creates its own billing client and closes it through
 * ensureClosed on the composed chain. Billing calls that report service, feature or billing
 * unavailability fall back to empty lists, so the mapper still runs without store data.
 */
package uk.co.valroro.feature.paywall.data

import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import retrofit2.Retrofit
import retrofit2.create
import timber.log.Timber
import uk.co.valroro.feature.paywall.data.startup.StartupApi
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.billingclient.BillingClientRxExt.ensureClosed
import uk.co.valroro.lib.billingclient.BillingError

class GetPaywallNetwork(
    retrofit: Retrofit,
    private val billingClientFactory: BillingClientRx.Factory,
    private val paywallMapper: PaywallMapper
) : GetPaywall {

    private val paywallApi = retrofit.create<PaywallApi>()
    private val startupApi = retrofit.create<StartupApi>()

    override fun invoke(): Single<Paywall> {
        // The client is created when invoke runs, before any subscription, and belongs only to
        // this call's chain.
        val billingClient = billingClientFactory.create()
        return Singles
            .zip(paywallApi.getPaywall(), startupApi.getStartup())
            .flatMap { (paywall, startup) ->
                billingClient.queryProductDetails(paywall.androidProductIds)
                    .flatMap { products ->
                        billingClient.queryPurchases()
                            .map { purchases ->
                                paywallMapper.mapToPaywall(paywall, products, startup, purchases)
                            }
                    }
            }.ensureClosed(billingClient)
    }

    /**
     * Every error is logged, but only the three unavailability codes become an empty list; any
     * other BillingError or exception still fails the Single.
     */
    private fun <T> Single<List<T>>.onBillingErrorDefault(): Single<List<T>> =
        doOnError(Timber::e)
            .onErrorResumeNext { error ->
                when (error) {
                    is BillingError -> when (error.code) {
                        BillingError.Code.SERVICE_UNAVAILABLE,
                        BillingError.Code.FEATURE_NOT_SUPPORTED,
                        BillingError.Code.BILLING_UNAVAILABLE -> Single.just(emptyList<T>())
                        else -> Single.error(error)
                    }
                    else -> Single.error(error)
                }
            }

    private fun BillingClientRx.queryProductDetails(productIds: List<String>): Single<List<ProductDetails>> {
        // With no product IDs the billing client is not asked at all and an empty list is
        // returned.
        if (productIds.isEmpty()) {
            return Single.just(emptyList())
        }

        val productsList = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(ProductType.SUBS)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productsList)
            .build()
        return queryProductDetails(params)
            .onBillingErrorDefault()
    }

    private fun BillingClientRx.queryPurchases(): Single<List<Purchase>> {
        // Only subscription purchases are requested, matching the SUBS product type used for
        // product details.
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(ProductType.SUBS)
            .build()
        return queryPurchases(params)
            .onBillingErrorDefault()
    }
}
