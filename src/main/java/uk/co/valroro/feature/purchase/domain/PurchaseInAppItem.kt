package uk.co.valroro.feature.purchase.domain

import android.app.Activity

import io.reactivex.Observable

interface PurchaseInAppItem {

    /**
     * Emits the purchased item at each step: bought, verified by the API, acknowledged.
     */
    operator fun invoke(activity: Activity, product: InAppProduct): Observable<PurchasedItem>
}
