/*
 * Single-call contract that restores owned subscriptions and reports only completion or an error.
 */
package uk.co.valroro.feature.paywall.domain

import io.reactivex.Completable

fun interface RestoreOwnedSubscriptions {
    operator fun invoke(): Completable
}
