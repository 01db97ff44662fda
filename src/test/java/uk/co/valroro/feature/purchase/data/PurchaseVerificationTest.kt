/*
 * Drives ProcessPurchaseImpl and RestoreOwnedSubscriptionsImpl with fake VerifyPurchase,
 * VerifyPurchaseJob and BillingClientRx objects that all append to one shared log. Each test can
 * therefore assert the exact order of the verify, job, acknowledge and close calls. The log and
 * the verifyFails flag carry state between the fakes and the assertions.
 */
package uk.co.valroro.feature.purchase.data

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.valroro.feature.purchase.data.verify.RestoreOwnedSubscriptionsImpl
import uk.co.valroro.feature.purchase.domain.PurchasedItem.Status
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.testing.productDetails

/**
 * A Play purchase is acknowledged only after the app's server has verified it; until then the
 * background verification job stays queued. Restoring subscriptions verifies and acknowledges
 * only this app's purchases.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseVerificationTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val log = mutableListOf<String>()
    /**
     * When set, verify records its call and then fails with an IOException, as an unreachable
     * server would.
     */
    private var verifyFails = false
    private val verifyPurchase = object : VerifyPurchase {
        override fun verify(purchase: Purchase, productId: String) = Completable.fromAction {
            log += "verify ${purchase.purchaseToken} $productId"
            if (verifyFails) throw IOException("server down")
        }
    }
    private val job = object : VerifyPurchaseJob {
        override fun enqueue(input: VerifyPurchaseJob.Input) { log += "enqueue job" }
        override fun cancel(input: VerifyPurchaseJob.Input) { log += "cancel job" }
    }

    /**
     * A gold_m purchase with the given token; packageName decides whether restore treats the
     * purchase as this app's.
     */
    private fun purchase(token: String, packageName: String = app.packageName) =
        Purchase("""{"productId":"gold_m","purchaseToken":"$token","packageName":"$packageName"}""", "sig")

    /**
     * Runs one purchase through process and returns the emitted statuses together with whether the
     * stream ended in an error.
     */
    private fun process(): Pair<List<Status>, Boolean> {
        val product = productDetails("""{"productId":"gold_m","type":"subs"}""")
        // verify receives subs from the job input as its productId argument, which is why the log
        // reads "verify t1 subs".
        val observer = ProcessPurchaseImpl(verifyPurchase, job)
            .process("gold", VerifyPurchaseJob.Input("gold_m", "subs"), product, purchase("t1"), Completable.fromAction { log += "acknowledge" })
            .test()
        return observer.values().map { it.status } to observer.errors().isNotEmpty()
    }

    @Test
    fun aPurchaseIsAcknowledgedOnlyAfterTheServerVerifiedIt() {
        // A successful run emits three statuses in order and ends without an error.
        assertEquals(listOf(Status.GOOGLE_PURCHASED, Status.API_VERIFIED, Status.GOOGLE_ACKNOWLEDGED) to false, process())
        // The job is queued before verify runs and is cancelled only after acknowledge.
        assertEquals(listOf("enqueue job", "verify t1 subs", "acknowledge", "cancel job"), log)

        log.clear()
        verifyFails = true
        // A failed verify stops after the first status and ends in an error.
        assertEquals(listOf(Status.GOOGLE_PURCHASED) to true, process())
        // Neither acknowledge nor cancel runs, so the job stays queued.
        assertEquals(listOf("enqueue job", "verify t1 subs"), log)
    }

    @Test
    fun restoringVerifiesThenAcknowledgesOnlyThisAppsSubscriptions() {
        val billing = object : BillingClientRx {
            // One purchase belongs to this app and the other to a different package.
            override fun queryPurchases(params: QueryPurchasesParams): Single<List<Purchase>> =
                Single.just(listOf(purchase("mine"), purchase("theirs", "com.other.app")))
            override fun acknowledgePurchase(purchase: Purchase) = Completable.fromAction { log += "acknowledge ${purchase.purchaseToken}" }
            override fun consumePurchase(params: ConsumeParams): Single<String> = error("unused")
            override fun queryProductDetails(params: QueryProductDetailsParams): Single<List<ProductDetails>> = error("unused")
            override fun launchBillingFlow(activity: Activity, productId: String, params: BillingFlowParams): Single<Purchase> = error("unused")
            override fun close() { log += "close" }
        }
        // The lambda hands the restore its billing client.
        RestoreOwnedSubscriptionsImpl(app, verifyPurchase) { billing }.invoke().blockingAwait()
        // Only mine is verified and acknowledged, verify comes before acknowledge, and the client
        // is closed at the end.
        assertEquals(listOf("verify mine subs", "acknowledge mine", "close"), log)
    }
}
