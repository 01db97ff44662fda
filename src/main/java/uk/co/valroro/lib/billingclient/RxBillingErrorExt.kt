/*
 * Rx operators that turn selected BillingError failures into normal results: a Completable
 * completes and a Single emits a supplied default. Other BillingErrors and all non-billing errors
 * pass through unchanged.
 */
package uk.co.valroro.lib.billingclient

import io.reactivex.Completable
import io.reactivex.Single

object RxBillingErrorExt {

    /**
     * Both operators treat these codes as optional; a BillingError with any other code still fails
     * the stream.
     */
    private val optionalErrorCodes = setOf(
        BillingError.Code.BILLING_UNAVAILABLE,
        BillingError.Code.DEVELOPER_ERROR,
        BillingError.Code.FEATURE_NOT_SUPPORTED,
        BillingError.Code.SERVICE_UNAVAILABLE
    )

    fun Completable.onBillingErrorComplete(): Completable {
        return onErrorResumeNext { throwable: Throwable ->
            if (throwable is BillingError) {
                if (optionalErrorCodes.contains(throwable.code)) {
                    // ignore and ok
                    Completable.complete()
                } else {
                    Completable.error(throwable)
                }
            } else {
                // not a BillingError
                Completable.error(throwable)
            }
        }
    }

    fun <T : Any> Single<T>.optionalIfBillingError(defaultValue: () -> T): Single<T> {
        return onErrorResumeNext { throwable: Throwable ->
            if (throwable is BillingError) {
                if (optionalErrorCodes.contains(throwable.code))
                    // defaultValue is invoked only when an optional code is caught, so it is not
                    // evaluated when the Single succeeds.
                    Single.just(defaultValue())
                else
                    Single.error<T>(throwable)
            } else
                Single.error<T>(throwable)
        }
    }
}
