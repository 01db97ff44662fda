/*
 * Holds a one-shot plan index from the paywall: updateFromPaywall stores it, and
 * consumePendingPlanId returns it once and then clears it, so later calls return null until the
 * next update.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PlanCardItemViewModel @Inject constructor(): ViewModel() {
    private var pendingPlanId: Int? = null

    fun consumePendingPlanId(): Int? {
        return pendingPlanId.also {
            pendingPlanId = null
        }
    }

    fun updateFromPaywall(paywallUIEntity: PaywallUIEntity) {
        pendingPlanId = paywallUIEntity.indexOfRequiredPlan
    }
}
