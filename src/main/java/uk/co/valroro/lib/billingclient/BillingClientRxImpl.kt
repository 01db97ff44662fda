/*
 * Wraps the Play Billing client's callback API in RxJava types, so each request becomes a Single
 * or Completable. Every request starts from connectedClient, which reads the current client from
 * the BehaviorSubject and passes on only a CONNECTED one. Each result is sorted into three cases:
 * a success becomes the emitted value; a service-disconnected code publishes a Disconnected event
 * and completes empty, so the request waits for the next connected client; any other code becomes
 * an error from billingErrorFactory. The purchase flow and the queries also listen on
 * billingClientEvents for purchase updates, listener errors and setup errors.
 */
package uk.co.valroro.lib.billingclient

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.lang.ref.WeakReference
import timber.log.Timber

internal class BillingClientRxImpl internal constructor(
    private val billingErrorFactory: BillingErrorFactory,
    private val billingClient: BehaviorSubject<BillingClient>,
    private val billingClientEvents: Subject<BillingEvent>,
    private val compositeDisposable: CompositeDisposable
) : BillingClientRx, Disposable {

    /**
     * Returns true when no client has been published or the current one is not ready, so it
     * follows the client's readiness, not whether dispose ran.
     */
    override fun isDisposed(): Boolean = billingClient.value?.isReady?.not() ?: true

    override fun close() {
        // Clears only the subscriptions in compositeDisposable and leaves the billing connection
        // open; dispose is what ends the connection.
        compositeDisposable.clear()
    }

    override fun launchBillingFlow(activity: Activity, productId: String, flowParams: BillingFlowParams): Single<Purchase> {
        // A weak reference keeps the pending Single from holding the activity while it waits for a
        // purchase update, and each terminal path clears it.
        val activityRef = WeakReference(activity)
        // This stream is built here but only subscribed once the launch Completable completes,
        // through andThen below.
        val purchaseUpdates = purchaseUpdates()
            .flatMapMaybe { purchaseList ->
                val requestedPurchase =
                    purchaseList.firstOrNull { it.products.contains(productId) }

                // Updates without productId are skipped rather than failing, so the Single keeps
                // waiting; for example, an update listing only "a" while productId is "b" gives
                // empty and the stream waits for the next update.
                if (requestedPurchase == null) {
                    Maybe.empty()
                } else {
                    Maybe.just(requestedPurchase)
                }
            }
            .take(1)
            .firstOrError()

        // The activity is looked up at subscription time; if it has already been collected, the
        // Single fails with IllegalArgumentException before any launch.
        return Single.fromCallable { activityRef.get() ?: throw IllegalArgumentException("Activity reference was garbage collected") }
            .flatMap { activity ->
                launchBillingFlow(activity, flowParams)
                    .andThen(purchaseUpdates)
            }
            .doOnError {
                activityRef.clear()
            }
            .doOnSuccess {
                activityRef.clear()
            }
            .doOnDispose {
                activityRef.clear()
            }
    }

    override fun queryProductDetails(query: QueryProductDetailsParams): Single<List<ProductDetails>> {
        // After a disconnect the Maybe completes empty and flatMapMaybe keeps listening, so a
        // later CONNECTED client from the BehaviorSubject runs the query again.
        val queryStream = connectedClient()
            .flatMapMaybe { client ->
                Maybe.create<List<ProductDetails>> { emitter ->
                    client.queryProductDetailsAsync(query) { billingResult, productDetailsList ->
                        if (!emitter.isDisposed) {
                            with(BillingResultExt) {
                                when {
                                    // The emitter check above drops a callback that arrives after
                                    // the subscriber has gone, so nothing is emitted into a
                                    // disposed Maybe.
                                    billingResult.isSuccess() -> emitter.onSuccess(productDetailsList)
                                    billingResult.isServiceDisconnected() -> {
                                        billingClientEvents.onNext(BillingEvent.Disconnected(client, billingResult.responseCode))
                                        emitter.onComplete()
                                    }
                                    else -> emitter.onError(billingErrorFactory.create(billingResult))
                                }
                            }
                        }
                    }
                }
            }

        // Merging in setup errors lets a SetupError event fail the Single instead of leaving it
        // waiting for a client that never connects; firstOrError keeps whichever of the two comes
        // first.
        return setupErrors<List<ProductDetails>>()
            .mergeWith(queryStream)
            .firstOrError()
    }

    override fun queryPurchases(query: QueryPurchasesParams): Single<List<Purchase>> {
        // Follows the same path as queryProductDetails: it retries on a later connected client
        // after a disconnect and fails on a setup error or on any other failure code.
        val purchaseStream = connectedClient()
            .flatMapMaybe { client ->
                Maybe.create<List<Purchase>> { emitter ->
                    client.queryPurchasesAsync(query) { billingResult, purchases ->
                        if (!emitter.isDisposed) {
                            with(BillingResultExt) {
                                when {
                                    billingResult.isSuccess() -> emitter.onSuccess(purchases)
                                    billingResult.isServiceDisconnected() -> {
                                        billingClientEvents.onNext(BillingEvent.Disconnected(client, billingResult.responseCode))
                                        emitter.onComplete()
                                    }
                                    else -> emitter.onError(billingErrorFactory.create(billingResult))
                                }
                            }
                        }
                    }
                }
            }

        return setupErrors<List<Purchase>>()
            .mergeWith(purchaseStream)
            .firstOrError()
    }

    /**
     * Emits the purchase token the callback returns. Unlike the queries it is not merged with
     * setupErrors, so it only waits for a connected client; firstOrError fails if the client
     * stream ends first.
     */
    override fun consumePurchase(consumeParams: ConsumeParams) = connectedClient()
        .flatMapMaybe { client ->
            Maybe.create<String> { emitter ->
                client.consumeAsync(consumeParams) { billingResult, token ->
                    if (!emitter.isDisposed) {
                        with(BillingResultExt) {
                            when {
                                billingResult.isSuccess() -> emitter.onSuccess(token)
                                billingResult.isServiceDisconnected() -> {
                                    billingClientEvents.onNext(BillingEvent.Disconnected(client, billingResult.responseCode))
                                    emitter.onComplete()
                                }
                                else -> emitter.onError(billingErrorFactory.create(billingResult))
                            }
                        }
                    }
                }
            }
        }
        .firstOrError()


    override fun acknowledgePurchase(purchase: Purchase): Completable {
        return when {
            // Only a PURCHASED purchase that is not yet acknowledged reaches the service; pending
            // or already acknowledged purchases complete at once with no call.
            purchase.purchaseState != Purchase.PurchaseState.PURCHASED -> Completable.complete()
            purchase.isAcknowledged -> Completable.complete()
            else -> {
                acknowledgePurchase(
                    AcknowledgePurchaseParams
                        .newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                )
            }
        }
    }

    /**
     * Runs the same three-way callback handling; ignoreElement turns the successful BillingResult
     * into plain completion.
     */
    private fun acknowledgePurchase(acknowledgePurchaseParams: AcknowledgePurchaseParams) = connectedClient()
        .flatMapMaybe { client ->
            Maybe.create<BillingResult> { emitter ->
                client.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    if (!emitter.isDisposed) {
                        with(BillingResultExt) {
                            when {
                                billingResult.isSuccess() -> {
                                    emitter.onSuccess(billingResult)
                                }
                                billingResult.isServiceDisconnected() -> {
                                    billingClientEvents.onNext(BillingEvent.Disconnected(client, billingResult.responseCode))
                                    emitter.onComplete()
                                }
                                else -> emitter.onError(billingErrorFactory.create(billingResult))
                            }
                        }
                    }
                }
            }
        }
        .firstOrError()
        .ignoreElement()

    /**
     * firstElement completes on the first successful launch; a disconnect yields empty, and the
     * chain waits for the next connected client before launching again.
     */
    private fun launchBillingFlow(activity: Activity, flowParams: BillingFlowParams) = connectedClient()
        .flatMapMaybe { client ->
            val billingResult = client.launchBillingFlow(activity, flowParams)
            with(BillingResultExt) {
                when {
                    billingResult.isSuccess() -> Maybe.just(billingResult)
                    billingResult.isServiceDisconnected() -> {
                        billingClientEvents.onNext(BillingEvent.Disconnected(client, billingResult.responseCode))
                        Maybe.empty<BillingResult>()
                    }
                    else -> Maybe.error<BillingResult>(billingErrorFactory.create(billingResult))
                }
            }
        }
        .firstElement()
        .ignoreElement()

    private fun purchaseUpdates(): Observable<List<Purchase>> {
        // Turns each PurchasesUpdateListenerError into a stream error, so a purchase flow waiting
        // for its product fails instead of hanging.
        val errors = billingClientEvents
            .filter { it is BillingEvent.PurchasesUpdateListenerError }
            .ofType(BillingEvent.PurchasesUpdateListenerError::class.java)
            .flatMap { purchasesUpdatePurchasesUpdateListenerError ->
                Observable.error<List<Purchase>>(billingErrorFactory.create(purchasesUpdatePurchasesUpdateListenerError.billingResult))
            }

        // Each PurchasesUpdated event is reduced to its purchase list, which launchBillingFlow
        // then searches for the product.
        val result = billingClientEvents
            .filter { it is BillingEvent.PurchasesUpdated }
            .ofType(BillingEvent.PurchasesUpdated::class.java)
            .map { purchaseUpdated -> purchaseUpdated.purchases }

        return errors.mergeWith(result)
    }

    private fun connectedClient(): Observable<BillingClient> {
        // Because a BehaviorSubject replays its latest value, a request made while the client is
        // already connected runs at once; clients in any other state are logged, then dropped by
        // the filter.
        return billingClient
            .doOnNext { billingClient ->
                Timber.d("Billing:Received billingClientWrapperImpl=${this@BillingClientRxImpl} billingClient=${billingClient} state=${describeState(billingClient)}")
            }
            .filter { billingClient ->
                billingClient.connectionState == BillingClient.ConnectionState.CONNECTED
            }
    }

    // Setup failures are turned into stream errors so that pending requests fail instead of waiting.
    private fun <T> setupErrors(): Observable<T> {
        // The first SetupError ends the stream with the factory's error built from that event's
        // BillingResult.
        return billingClientEvents
            .filter { it is BillingEvent.SetupError }
            .ofType(BillingEvent.SetupError::class.java)
            .flatMap { setupError ->
                Observable.error<T>(billingErrorFactory.create(setupError.billingResult))
            }
    }

    override fun dispose() {
        val billingClient = billingClient.value

        // Only a ready client has its connection ended; a null or not-ready client is left as it
        // is.
        if (billingClient?.isReady == true) {
            val stateMsg = describeState(billingClient)

            Timber.d("Billing:Disposing billingClientWrapperImpl=${this@BillingClientRxImpl} billingClient=${this@BillingClientRxImpl} state=${stateMsg}")
            billingClient.endConnection()
        }
    }

    private fun describeState(billingClient: BillingClient): String {
        // Turns the connection state into a name for log lines; any value outside the four known
        // states gives "?".
        return when (billingClient.connectionState) {
            BillingClient.ConnectionState.CONNECTED -> "CONNECTED"
            BillingClient.ConnectionState.CONNECTING -> "CONNECTING"
            BillingClient.ConnectionState.DISCONNECTED -> "DISCONNECTED"
            BillingClient.ConnectionState.CLOSED -> "CLOSED"
            else -> "?"
        }
    }

    companion object
}
