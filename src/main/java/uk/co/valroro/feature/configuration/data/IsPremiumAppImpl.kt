/*
 * Decides whether the app counts as premium by combining the first remote configuration with the
 * bundled one.
 */
package uk.co.valroro.feature.configuration.data

import io.reactivex.Single
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.IsPremiumApp

internal class IsPremiumAppImpl(
    private val getBundledConfiguration: GetBundledConfiguration,
    private val getConfiguration: GetConfiguration
) : IsPremiumApp {

    override fun invoke(): Single<Boolean> {
        // firstOrError takes one configuration and fails if the stream completes without any.
        // Either rule gives true: forcedTrialEnabled and subscriptionsEnabled both true, or
        // freeApplication false with forcePremium true.
        return getConfiguration.invoke()
            .firstOrError()
            .flatMap { config ->
                getBundledConfiguration.invoke().map { jsonConfig ->
                    val premiumBySubscription = config.forcedTrialEnabled && config.subscriptionsEnabled
                    val premiumByAppConfig = !jsonConfig.freeApplication && jsonConfig.forcePremium
                    premiumBySubscription || premiumByAppConfig
                }
            }
    }
}
