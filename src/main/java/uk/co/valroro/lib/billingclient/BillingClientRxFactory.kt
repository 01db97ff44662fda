package uk.co.valroro.lib.billingclient

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

/**
 * Makes a new [BillingClientRx] per call: it builds a store client, connects it, and connects it
 * again each time the service is reported disconnected (until the client is closed).
 */
class BillingClientRxFactory(private val application: Application) : BillingClientRx.Factory {

    override fun create(): BillingClientRx {
        // The latest event is kept for late subscribers: a store that is missing fails the setup
        // inside startConnection, before any request listens, and requests must still see it.
        val events: Subject<BillingEvent> = BehaviorSubject.create<BillingEvent>().toSerialized()
        val clientSubject = BehaviorSubject.create<BillingClient>()
        val compositeDisposable = CompositeDisposable()

        val billingClient = BillingClient.newBuilder(application)
            .setListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    events.onNext(BillingEvent.PurchasesUpdated(purchases.orEmpty()))
                } else {
                    events.onNext(BillingEvent.PurchasesUpdateListenerError(billingResult))
                }
            }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()

        val stateListener = object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    clientSubject.onNext(billingClient)
                    events.onNext(BillingEvent.Connected(billingClient))
                } else {
                    Timber.d("Billing:setup failed code=${billingResult.responseCode} ${billingResult.debugMessage}")
                    events.onNext(BillingEvent.SetupError(billingResult))
                }
            }

            override fun onBillingServiceDisconnected() {
                events.onNext(BillingEvent.Disconnected(billingClient))
            }
        }

        // A disconnect (reported by the store or met by a request) starts a new connection; the
        // requests waiting for a connected client then run on it.
        events.ofType(BillingEvent.Disconnected::class.java)
            .subscribe { billingClient.startConnection(stateListener) }
            .addTo(compositeDisposable)

        billingClient.startConnection(stateListener)

        return BillingClientRxImpl(BillingErrorFactory(), clientSubject, events, compositeDisposable)
    }
}
