/*
 * Reports a purchase's progress as a three-step stream. It emits GOOGLE_PURCHASED, then
 * API_VERIFIED when server verification completes, then GOOGLE_ACKNOWLEDGED when acknowledgement
 * completes. A VerifyPurchaseJob is enqueued on subscribe and cancelled on normal completion.
 */
package uk.co.valroro.feature.purchase.data

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob

class ProcessPurchaseImpl @Inject constructor(
    private val verifyPurchase: VerifyPurchase,
    private val verifyPurchaseJob: VerifyPurchaseJob
) : ProcessPurchase {

    override fun process(
        item: Any,
        input: VerifyPurchaseJob.Input,
        product: ProductDetails,
        purchase: Purchase,
        acknowledgePurchase: Completable
    ): Observable<PurchasedItem> {
        // This acts as a template: every emission copies it with its own status, so the item and
        // token stay the same.
        val cachedPurchase = PurchasedItem(
            item = item,
            purchaseToken = purchase.purchaseToken,
            status = PurchasedItem.Status.API_VERIFIED
        )
        // Acknowledgement is subscribed only after verification completes, so a verification error
        // ends the stream before anything is acknowledged.
        return verifyPurchase.verify(purchase, product.productType)
            .toSingle { cachedPurchase.copy(status = PurchasedItem.Status.API_VERIFIED) }
            .toObservable()
            .concatWith(acknowledgePurchase
                .toSingle { cachedPurchase.copy(status = PurchasedItem.Status.GOOGLE_ACKNOWLEDGED) }
                .toObservable()
            )
            .startWith(cachedPurchase.copy(status = PurchasedItem.Status.GOOGLE_PURCHASED))
            // The background verification job stays enqueued until the flow completes
            .doOnSubscribe { verifyPurchaseJob.enqueue(input) }
            .doOnComplete { verifyPurchaseJob.cancel(input) }
    }
}
