/*
 * Declares a billing client whose purchase and product operations return RxJava Single or
 * Completable results. Because it is Closeable, callers release it when done, for example with
 * ensureClosed once a stream ends.
 */
package uk.co.valroro.lib.billingclient

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Completable
import io.reactivex.Single
import java.io.Closeable

interface BillingClientRx : Closeable {
    /**
     * Creates clients on demand, and as a fun interface it can be supplied as a lambda.
     */
    fun interface Factory {
        fun create(): BillingClientRx
    }

    fun queryPurchases(params: QueryPurchasesParams): Single<List<Purchase>>
    fun acknowledgePurchase(purchase: Purchase): Completable
    fun consumePurchase(params: ConsumeParams): Single<String>

    fun queryProductDetails(params: QueryProductDetailsParams): Single<List<ProductDetails>>
    fun launchBillingFlow(
        activity: Activity,
        productId: String,
        params: BillingFlowParams
    ): Single<Purchase>
}
