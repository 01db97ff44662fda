/*
 * Provides PaywallNavigation.Factory as a PaywallNavigationImpl.Factory built around the injected
 * OnPurchaseComplete, through which paywall purchase results are handed on.
 */
package uk.co.valroro.feature.paywall

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.PaywallNavigationImpl

@Module
@InstallIn(SingletonComponent::class)
public open class PaywallModule {

    /**
     * Unscoped, so each injection builds a new factory.
     */
    @Provides
    public fun providePaywallNavigationFactory(
        onPurchaseComplete: PaywallNavigation.OnPurchaseComplete,
    ): PaywallNavigation.Factory = PaywallNavigationImpl.Factory(onPurchaseComplete)
}
