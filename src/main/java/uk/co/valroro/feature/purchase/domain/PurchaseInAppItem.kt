package uk.co.valroro.feature.purchase.domain

import android.app.Activity

import io.reactivex.Observable

interface PurchaseInAppItem {

    /**
     * With Observable<*>, callers can read emitted items only as Any?.
     */
    fun purchase(activity: Activity, product: InAppProduct): Observable<*>
}
