/*
 * Decides whether a throwable is worth reporting. RxJava wrappers are judged by their cause, or by
 * the wrapper itself when there is no cause. Network and I/O errors, interruptions, user-cancelled
 * or unavailable billing, and HTTP 5xx responses are not reported.
 */
package uk.co.valroro.application

import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import retrofit2.HttpException
import uk.co.valroro.lib.billingclient.BillingError
import java.io.IOException
import java.net.SocketException

object ThrowableFilter : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean =
            when (throwable) {
                is UndeliverableException ->
                    throwable.cause?.reportable() ?: throwable.reportable()
                is OnErrorNotImplementedException ->
                    throwable.cause?.reportable() ?: throwable.reportable()
                else -> {
                    // Any throwable that no later rule matches counts as reportable.
                    throwable.reportable()
                }
            }

    /**
     * SocketException is itself an IOException, so both branches give false. HttpException returns
     * true for 4xx and false for 5xx: a 404 gives true and a 503 gives false.
     */
    private fun Throwable.reportable(): Boolean =
        when (this) {
            is SocketException -> false
            is IOException -> false
            is InterruptedException -> false
            is BillingError -> when (code) {
                BillingError.Code.USER_CANCELED -> false
                // Any other billing error code is reported.
                BillingError.Code.BILLING_UNAVAILABLE -> false
                else -> true
            }
            is HttpException -> code() < 500
            else -> true
        }
}
