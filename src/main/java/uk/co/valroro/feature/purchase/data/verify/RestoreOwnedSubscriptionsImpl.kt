/*
 * Queries the device's subscription purchases through a newly created billing client and keeps
 * only those whose package matches this application. For each kept purchase it runs server
 * verification and then acknowledgement. The billing client lasts for one invocation and is closed
 * on completion, error or disposal.
 */
package uk.co.valroro.feature.purchase.data.verify

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Completable
import io.reactivex.Observable
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase
import uk.co.valroro.lib.billingclient.BillingClientRx

class RestoreOwnedSubscriptionsImpl(
  private val application: Application,
  private val verifyPurchase: VerifyPurchase,
  private val billingClientFactory: BillingClientRx.Factory
) : RestoreOwnedSubscriptions {

  override fun invoke(): Completable {
    val billingClient = billingClientFactory.create()
    return billingClient
      .queryPurchases(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build())
      .flatMapCompletable { result ->
        // only purchases made for this app are verified
        verifyPurchases(result.mapNotNull { it.takeIf { it.packageName == application.packageName } }, billingClient)
      }
      // the client is closed however the work ends
      .doOnDispose { billingClient.close() }
      .doOnComplete { billingClient.close() }
      .doOnError { billingClient.close() }
  }

  /**
   * Each purchase's verify-then-acknowledge chain is merged concurrently. An empty list completes
   * at once, and the first failure fails the whole result.
   */
  private fun verifyPurchases(it: List<Purchase>, billingClient: BillingClientRx) = it
    .toTypedArray()
    .let { purchases -> Observable.fromArray(*purchases) }
    .flatMapCompletable {
      val acknowledge = billingClient.acknowledgePurchase(it)
      // andThen subscribes to acknowledge only after verification completes, so a failed
      // verification skips acknowledgement.
      verifyPurchase.verify(it, BillingClient.SkuType.SUBS).andThen(acknowledge)
    }
}
