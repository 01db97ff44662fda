/*
 * Checks a billing purchase for a product id and reports the outcome as a Completable.
 */
package uk.co.valroro.feature.purchase.domain.verify

import com.android.billingclient.api.Purchase

import io.reactivex.Completable

interface VerifyPurchase {
    fun verify(purchase: Purchase, productId: String): Completable
}
