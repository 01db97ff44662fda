/*
 * Declares the contract that turns a completed billing purchase into a stream of PurchasedItem
 * statuses. The Hilt module binds ProcessPurchaseImpl to it in the singleton component, so callers
 * receive that implementation by injection.
 */
package uk.co.valroro.feature.purchase.data

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import dagger.Binds
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.Observable
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob

interface ProcessPurchase {

    /**
     * The item is copied unchanged into every emitted PurchasedItem, and the purchase flow passes
     * the chosen plan.
     */
    fun process(
        item: Any,
        input: VerifyPurchaseJob.Input,
        product: ProductDetails,
        purchase: Purchase,
        acknowledgePurchase: Completable
    ): Observable<PurchasedItem>

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {

        @Binds
        @Reusable
        abstract fun ProcessPurchaseImpl.bindProcessPurchase(): ProcessPurchase
    }
}
