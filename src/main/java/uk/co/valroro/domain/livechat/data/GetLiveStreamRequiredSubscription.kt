/*
 * Resolves the subscription plans a live stream requires by taking the current live stream,
 * fetching the paywall, and passing both to GetRequiredSubscription.
 */
package uk.co.valroro.domain.livechat.data

import io.reactivex.Single
import uk.co.valroro.feature.configuration.data.GetLiveStream
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.feature.paywall.domain.optionalIfBillingError
import javax.inject.Inject

class GetLiveStreamRequiredSubscription @Inject internal constructor(
    private val getLiveStream: GetLiveStream,
    private val getPaywall: GetPaywall,
    private val getRequiredSubscription: GetRequiredSubscription
) {
    /**
     * Only the first emitted live stream is used; if the source completes empty, firstOrError
     * fails the Single and the paywall is never fetched.
     */
    operator fun invoke(): Single<List<SubscriptionPlan>> = getLiveStream()
        .firstOrError()
        .flatMap { livestream ->
            getPaywall.optionalIfBillingError()
                .map { paywall -> getRequiredSubscription.resolveRequiredPlans(paywall, livestream) }
        }
}
