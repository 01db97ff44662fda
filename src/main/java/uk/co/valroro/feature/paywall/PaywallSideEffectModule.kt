/*
 * Empty singleton-component module that contributes no bindings.
 */
package uk.co.valroro.feature.paywall

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
public abstract class PaywallSideEffectModule {
}
