/*
 * Binds the GetPaywall interface to CachedGetPaywall in the singleton component, so each
 * GetPaywall injection receives the CachedGetPaywall instance that Dagger supplies.
 */
package uk.co.valroro.feature.paywall

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.paywall.data.CachedGetPaywall
import uk.co.valroro.feature.paywall.domain.GetPaywall

@Module
@InstallIn(SingletonComponent::class)
public class GetPaywallModule {

    @Provides
    public fun provideGetPaywall(getPaywall: CachedGetPaywall): GetPaywall = getPaywall
}
