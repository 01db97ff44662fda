/*
 * Exposes only the livestream subscription scope of each configuration emitted by
 * GetConfiguration, mapping the stream value by value.
 */
package uk.co.valroro.feature.configuration.data

import io.reactivex.Observable
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.paywall.data.SubscriptionScope

internal class GetLiveStream(private val getConfiguration: GetConfiguration) :
    () -> Observable<SubscriptionScope> {
    override fun invoke(): Observable<SubscriptionScope> {
        return getConfiguration().map { it.livestream }
    }
}
