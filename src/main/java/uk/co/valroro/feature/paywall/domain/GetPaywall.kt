/*
 * Declares the paywall loader as a callable that returns a single Paywall, and helpers that
 * replace billing errors with an empty Paywall for Kotlin and Java callers.
 */
package uk.co.valroro.feature.paywall.domain

import io.reactivex.Single
import uk.co.valroro.lib.billingclient.RxBillingErrorExt

fun interface GetPaywall : () -> Single<Paywall> {
    override operator fun invoke(): Single<Paywall>
}

// Falls back to an empty paywall when billing fails
fun GetPaywall.optionalIfBillingError(): Single<Paywall> =
    with(RxBillingErrorExt) { invoke().optionalIfBillingError { Paywall() } }

/**
 * The extension above and this function share the same JVM signature, so a distinct JVM name is
 * needed to avoid a clash.
 */
@JvmName("optionalIfBillingErrorOf")
fun optionalIfBillingError(getPaywall: GetPaywall): Single<Paywall> = getPaywall.optionalIfBillingError()
