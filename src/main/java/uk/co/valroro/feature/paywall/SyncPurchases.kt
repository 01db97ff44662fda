/*
 * Serves as the paywall's purchase-completion callback: a successful result asks
 * SubscriptionRepository to refresh its state, and every other result is ignored.
 */
package uk.co.valroro.feature.paywall

import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.disciple.core.repository.subscription.SubscriptionRepository
import uk.co.valroro.feature.paywall.ui.PaywallNavigation

@Reusable
public class SyncPurchases @Inject constructor(
    private val subscriptionRepository: SubscriptionRepository,
) : PaywallNavigation.OnPurchaseComplete {

    override fun invoke(result: PaywallNavigation.Result) {
        handlePurchaseResult(result)
    }

    /**
     * Each result that is not Success maps to Unit, so nothing is refreshed.
     */
    private fun handlePurchaseResult(result: PaywallNavigation.Result) = when (result) {
        is PaywallNavigation.Result.Success -> subscriptionRepository.updateState()
        else -> Unit
    }
}
