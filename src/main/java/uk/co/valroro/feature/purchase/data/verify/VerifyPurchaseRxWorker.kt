/*
 * Runs a background job that verifies one Play Billing purchase with the app's API and then
 * consumes or acknowledges it. The worker gets Impl through a Hilt entry point and turns the
 * Completable from Impl.verify into a work result. Impl reads the job input and queries purchases
 * of the input's product type. It picks the matching purchase, verifies it, then consumes it if
 * the product is consumable or acknowledges it otherwise. Each run creates its own billing client
 * and closes it when the chain ends.
 */
package uk.co.valroro.feature.purchase.data.verify

import android.app.Application
import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams

import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.reactivex.Completable
import io.reactivex.Single

import timber.log.Timber

import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx

class VerifyPurchaseRxWorker(
    private val context: Context,
    private val workParams: WorkerParameters
) : RxWorker(context, workParams) {

    @InstallIn(SingletonComponent::class)
    @EntryPoint
    interface Dependencies {
        fun impl(): Impl
    }

    /**
     * A lambda, so the entry point is looked up from the application context each time createWork
     * runs rather than when the worker is built.
     */
    private val dependencies =
        { EntryPoints.get(context.applicationContext, Dependencies::class.java) }

    /**
     * Any error in the chain becomes failure, so the job is not retried; a missing input or a
     * missing purchase completes normally and counts as success.
     */
    override fun createWork(): Single<ListenableWorker.Result> =
        dependencies().impl().verify(workParams)
            .toSingleDefault(ListenableWorker.Result.success())
            .onErrorReturn { ListenableWorker.Result.failure() }

    class Impl(
        private val application: Application,
        private val verifyPurchase: VerifyPurchase,
        private val billingClientFactory: BillingClientRx.Factory,
    ) {
        fun verify(workParams: WorkerParameters): Completable {
            val workData = workParams.inputData
            val input = VerifyPurchaseJob.Input.fromData(workData)

            // Input that cannot be parsed ends the job as complete, not failed, so bad input is
            // logged and dropped.
            if (input == null) {
                Timber.w("Can not complete the job without input data ${workParams.inputData}")
                return Completable.complete()
            }

            val billingClient = billingClientFactory.create()
            val queryPurchaseParams = QueryPurchasesParams.newBuilder()
                .setProductType(input.type)
                .build()

            // Only the first purchase from this app's package whose products include the input's
            // product id is used; any others in the list are ignored.
            return billingClient.queryPurchases(queryPurchaseParams)
                .flatMapCompletable { purchases: List<Purchase> ->
                    val googlePurchase =
                        purchases.firstOrNull { purchase ->
                            purchase.packageName == application.packageName &&
                                    purchase.products.contains(input.productId)
                        }

                    if (googlePurchase == null) {
                        Timber.d("Failed to find a purchase for $input can not verify")
                        return@flatMapCompletable Completable.complete()
                    }

                    // Consumable products are consumed by purchase token and the consume result is
                    // dropped; all other products are acknowledged.
                    val acknowledgeIfNeededStep = if (input.consumable) {
                        val consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(googlePurchase.purchaseToken)
                            .build()

                        billingClient.consumePurchase(consumeParams)
                            .ignoreElement()
                            .doOnComplete { logConsumed(input) }

                    } else {
                        billingClient.acknowledgePurchase(googlePurchase)
                            .doOnComplete { logAcknowledged(input) }
                    }

                    // The API check runs first; andThen subscribes to the consume or acknowledge
                    // step only after it completes, so a failed verification leaves that step
                    // unrun.
                    verifyPurchase.verify(googlePurchase, input.type)
                        .doOnComplete { logVerified(input) }
                        .andThen(acknowledgeIfNeededStep)
                }
                // release the billing client connection whichever way the chain ends
                .doOnDispose { billingClient.close() }
                .doOnComplete { billingClient.close() }
                .doOnError { billingClient.close() }
        }

        private fun logConsumed(input: VerifyPurchaseJob.Input) {
            Timber.d("Success to consume $input")
        }

        private fun logAcknowledged(input: VerifyPurchaseJob.Input) {
            Timber.d("Success to acknowledge $input")
        }

        private fun logVerified(input: VerifyPurchaseJob.Input) {
            Timber.d("Success to verify on API $input")
        }
    }
}
