package uk.co.valroro.feature.paywall

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Holds no bindings; it is a module with an empty body.
 */
@Module
@InstallIn
public abstract class PaywallSideEffectModule {
}
