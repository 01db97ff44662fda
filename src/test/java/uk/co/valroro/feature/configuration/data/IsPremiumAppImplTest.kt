/*
 * Runs IsPremiumAppImpl over each relevant mix of server flags and bundled flags. The server flags
 * come from a TestServer and the bundled ones from an inline GetBundledConfiguration.
 */
package uk.co.valroro.feature.configuration.data

import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import uk.co.valroro.testing.TestServer

/**
 * The app-level premium gate (startup, registration, paywall): premium when the server has
 * forced_trial_enabled && subscriptions_enabled, or the bundled configuration is !free_application
 * && force_premium.
 */
class IsPremiumAppImplTest {
    private val server = TestServer()

    @After
    fun tearDown() = server.close()

    /**
     * Builds a fresh IsPremiumAppImpl for each case and blocks on its Single to get the answer.
     */
    private fun isPremium(forcedTrial: Boolean, subscriptions: Boolean, free: Boolean, forcePremium: Boolean): Boolean {
        server.on(
            "GET", "/api/v1/configuration",
            """{"forced_trial_enabled":$forcedTrial,"subscriptions_enabled":$subscriptions}"""
        )
        val bundled = object : GetBundledConfiguration {
            override fun invoke() = Single.just(BundledConfiguration("app", free, forcePremium))
        }
        return IsPremiumAppImpl(bundled, NetworkGetConfiguration(server.retrofit())).invoke().blockingGet()
    }

    @Test
    fun premiumByServerTrialAndSubscriptionsOrByBundledForcePremiumOfAPaidApp() {
        // Server trial plus subscriptions makes the app premium even when the bundled app is free;
        // either server flag alone is not enough.
        assertEquals(true, isPremium(forcedTrial = true, subscriptions = true, free = true, forcePremium = false))
        assertEquals(false, isPremium(forcedTrial = true, subscriptions = false, free = false, forcePremium = false))
        assertEquals(false, isPremium(forcedTrial = false, subscriptions = true, free = false, forcePremium = false))
        // force_premium counts only for a paid app: the same flags with free=true give false.
        assertEquals(true, isPremium(forcedTrial = false, subscriptions = false, free = false, forcePremium = true))
        assertEquals(false, isPremium(forcedTrial = false, subscriptions = false, free = true, forcePremium = true))
    }
}
