/*
 * Returns a plan's Android purchase token, throwing IllegalStateException if the purchase state is
 * not PurchasedOnAndroid or its token is null.
 */
package uk.co.valroro.feature.purchase.domain

import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PurchasedOnAndroid

object PlanExt {

    fun Paywall.Plan.getPurchaseToken() =
        (this.purchaseState as? PurchasedOnAndroid)?.purchaseToken
            ?: error("for purchaseState ${this.purchaseState} there is no valid token to consume")
}
