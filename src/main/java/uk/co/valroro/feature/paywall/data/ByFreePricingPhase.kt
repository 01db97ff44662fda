/*
 * Sorts subscription offers only by whether they contain a zero-priced phase, so offers alike in
 * that respect compare equal and a stable sort leaves them in their input order.
 */
package uk.co.valroro.feature.paywall.data

import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.ProductDetails.PricingPhases
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails

// Offers with a free pricing phase come first, unless reversed.
class ByFreePricingPhase(private val reverse: Boolean) : Comparator<SubscriptionOfferDetails> {

    override fun compare(offerA: SubscriptionOfferDetails, offerB: SubscriptionOfferDetails): Int {
        // Without reverse the operands are swapped: an offerA with a free phase against an offerB
        // without one yields -1, which places offerA first.
        val a = if (reverse) offerA else offerB
        val b = if (reverse) offerB else offerA
        val aFreePhases = a.pricingPhases.freePricingPhases()
        val bFreePhases = b.pricingPhases.freePricingPhases()
        return when {
            aFreePhases.isNotEmpty() && bFreePhases.isEmpty() -> 1
            aFreePhases.isEmpty() && bFreePhases.isNotEmpty() -> -1
            else -> 0
        }
    }

    /**
     * Only a price of exactly 0 micros counts as free.
     */
    private fun PricingPhases.freePricingPhases(): List<PricingPhase> =
        pricingPhaseList.filter { phase -> phase.priceAmountMicros == 0L }
}
