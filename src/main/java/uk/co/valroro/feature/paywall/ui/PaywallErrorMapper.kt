/*
 * Turns a failure from billing or the network into a message for the user, falling back to a
 * generic billing error text when no case matches.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Application
import dagger.Reusable
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject
import retrofit2.HttpException
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.lib.billingclient.BillingError
import uk.co.valroro.lib.billingclient.BillingErrorMapper

@Reusable
class PaywallErrorMapper
@Inject constructor(
  private val application: Application
) {

  // A SocketTimeoutException is also an IOException, so its branch must come before the
  // IOException one. An HttpException with code 503 formats paywall_error_http with 503.
  fun toErrorMessage(throwable: Throwable): CharSequence = when (throwable) {
    is BillingError -> BillingErrorMapper.toMessage(throwable, application)
    is SocketTimeoutException -> application.getString(R.string.paywall_error_timeout)
    is HttpException -> application.getString(R.string.paywall_error_http, throwable.code())
    is IOException -> application.noInternetConnectionText
    else -> null
  } ?: application.getString(uk.co.valroro.lib.billingclient.R.string.billing_error_generic)
}
