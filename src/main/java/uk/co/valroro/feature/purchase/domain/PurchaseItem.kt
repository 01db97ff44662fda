/*
 * Contract for buying a paywall plan from an activity; the Observable's element type is
 * unspecified.
 */
package uk.co.valroro.feature.purchase.domain

import android.app.Activity

import io.reactivex.Observable

import uk.co.valroro.feature.paywall.domain.Paywall

interface PurchaseItem {

    fun purchase(activity: Activity, plan: Paywall.Plan, paywall: Paywall, ): Observable<*>
}
