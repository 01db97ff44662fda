// Stand-in for the Play Store's billing service, which is not on these machines. It is not part of
// the app: the host binds it under Robolectric for the billing library's service intent
// (com.android.vending.billing.InAppBillingService.BIND in com.android.vending), and the served
// billing library (com.android.billingclient:billing 7.1.1) talks to it through the AIDL interface
// that ships inside the library (IInAppBillingService; zzan / zzar in the library's shrunk names).
// It holds the store's catalogue: the subscriptions and in-app products that the backend
// stand-in's paywall and product lists name, with prices. No purchase is owned, and a purchase
// ends unpaid (USER_CANCELED) unless a test's own call (payNextPurchase) makes the next one
// succeed; then it owns a purchase whose token the backend stand-in can verify (verifies()).
package uk.co.valroro.standin.billing

import android.app.Activity
import android.app.Instrumentation
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import com.google.android.gms.internal.play_billing.zzaa
import com.google.android.gms.internal.play_billing.zzac
import com.google.android.gms.internal.play_billing.zzae
import com.google.android.gms.internal.play_billing.zzag
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzak
import com.google.android.gms.internal.play_billing.zzan
import com.google.android.gms.internal.play_billing.zzap
import com.google.android.gms.internal.play_billing.zzar
import com.google.android.gms.internal.play_billing.zzy
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONObject

class BillingStandIn(private val context: Context) : zzar(DESCRIPTOR), zzan {

    /** A product of the store: a subscription (its base plans: billing period and price) or an in-app item. */
    class Product(val id: String, val type: String, val title: String, val prices: List<Pair<String, Long>>) {
        val isSubscription get() = type == SUBS
    }

    private class Owned(val productId: String, val type: String, val json: String, val signature: String, val token: String) {
        /**
         * A purchase left unacknowledged stays owned here for good. The Play Store instead refunds
         * and revokes a purchase that is not acknowledged within three days.
         */
        var acknowledged = false
    }

    /**
     * A subscription bought here stays in this map with autoRenewing true and is never renewed,
     * expired or cancelled. A Play Store subscription instead lapses at the end of a period that
     * is not renewed.
     */
    private val owned = LinkedHashMap<String, Owned>() // token -> purchase
    private val pending = HashMap<String, Pair<Product, String>>() // order id -> product, package
    private val acknowledgedTokens = ArrayList<String>()
    private var paysNext = false
    private var nextOrder = 1

    /** The next purchase flow ends paid (once); without this call every purchase ends cancelled. */
    fun payNextPurchase(): BillingStandIn = synchronized(this) { paysNext = true; this }

    /** Tokens of the purchases the app acknowledged, oldest first. */
    fun acknowledged(): List<String> = synchronized(this) { acknowledgedTokens.toList() }

    /** Product ids that the store's account owns. */
    fun ownedProducts(): List<String> = synchronized(this) { owned.values.map { it.productId } }

    /**
     * The store's purchase screen, which the buy intent opens: it ends paid when a test asked for
     * it (the purchase is then owned), else cancelled by the user.
     */
    fun answer(intent: Intent): Instrumentation.ActivityResult = synchronized(this) {
        val (product, packageName) = pending.remove(intent.getStringExtra(EXTRA_ORDER))
            ?: return Instrumentation.ActivityResult(Activity.RESULT_CANCELED, Intent().putExtra(RESPONSE_CODE, ERROR))
        if (!paysNext) {
            return Instrumentation.ActivityResult(Activity.RESULT_CANCELED, Intent().putExtra(RESPONSE_CODE, USER_CANCELED).putExtra(DEBUG_MESSAGE, "Purchase cancelled"))
        }
        paysNext = false
        val orderId = "GPA.0000-${nextOrder++}"
        val token = tokenFor(packageName, product.id, orderId)
        val json = JSONObject()
            .put("orderId", orderId).put("packageName", packageName).put("productId", product.id)
            .put("productIds", JSONArray().put(product.id))
            .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0).put("purchaseToken", token)
            .put("quantity", 1).put("autoRenewing", product.isSubscription).put("acknowledged", false)
            .toString()
        val purchase = Owned(product.id, product.type, json, sign(json), token)
        owned[token] = purchase
        val data = Intent().putExtra(RESPONSE_CODE, OK)
            .putStringArrayListExtra(DATA_LIST, arrayListOf(json))
            .putStringArrayListExtra(SIGNATURE_LIST, arrayListOf(purchase.signature))
        return Instrumentation.ActivityResult(Activity.RESULT_OK, data)
    }

    // ---- IInAppBillingService -----------------------------------------------------------------

    private fun response(code: Int) = Bundle().apply { putInt(RESPONSE_CODE, code) }

    private fun supported(type: String?) = type == SUBS || type == INAPP

    /** isBillingSupported */
    override fun zzy(apiVersion: Int, packageName: String?, type: String?): Int = if (supported(type)) OK else BILLING_UNAVAILABLE

    /** isBillingSupportedExtraParams */
    override fun zzc(apiVersion: Int, packageName: String?, type: String?, extras: Bundle?): Int = zzy(apiVersion, packageName, type)

    /** getSkuDetails */
    override fun zzk(apiVersion: Int, packageName: String?, type: String?, skus: Bundle?): Bundle = zzl(apiVersion, packageName, type, skus, null)

    /** getSkuDetailsExtraParams: the catalogue's details of the asked ids of that type. */
    override fun zzl(apiVersion: Int, packageName: String?, type: String?, skus: Bundle?, extras: Bundle?): Bundle {
        val ids = skus?.getStringArrayList(ITEM_ID_LIST).orEmpty()
        val details = ids.mapNotNull { id -> CATALOGUE[id]?.takeIf { it.type == type } }.map { detailsJson(it, packageName.orEmpty()) }
        return response(OK).apply { putStringArrayList(DETAILS_LIST, ArrayList(details)) }
    }

    /** getBuyIntent */
    override fun zzf(apiVersion: Int, packageName: String?, sku: String?, type: String?, payload: String?): Bundle =
        zzg(apiVersion, packageName, sku, type, payload, null)

    /** getBuyIntentExtraParams: the store's purchase screen for one product. */
    override fun zzg(apiVersion: Int, packageName: String?, sku: String?, type: String?, payload: String?, extras: Bundle?): Bundle = synchronized(this) {
        val product = CATALOGUE[sku]?.takeIf { it.type == type } ?: return response(ITEM_UNAVAILABLE)
        if (owned.values.any { it.productId == product.id }) return response(ITEM_ALREADY_OWNED)
        val order = "order-${pending.size + owned.size + 1}-${System.nanoTime()}"
        pending[order] = product to packageName.orEmpty()
        val screen = Intent(PURCHASE_ACTION).setPackage(STORE_PACKAGE).putExtra(EXTRA_ORDER, order)
        val buy = PendingIntent.getActivity(context, order.hashCode(), screen, PendingIntent.FLAG_IMMUTABLE)
        return response(OK).apply { putParcelable(BUY_INTENT, buy) }
    }

    /** getPurchases */
    override fun zzi(apiVersion: Int, packageName: String?, type: String?, continuation: String?): Bundle =
        zzj(apiVersion, packageName, type, continuation, null)

    /** getPurchasesExtraParams: the owned purchases of that type. */
    override fun zzj(apiVersion: Int, packageName: String?, type: String?, continuation: String?, extras: Bundle?): Bundle = synchronized(this) {
        // The continuation argument is ignored: every owned purchase of the type comes back in one
        // bundle, with no INAPP_CONTINUATION_TOKEN. The store instead pages a long list of
        // purchases through that token.
        val mine = owned.values.filter { it.type == type }
        return response(OK).apply {
            putStringArrayList(ITEM_LIST, ArrayList(mine.map { it.productId }))
            putStringArrayList(DATA_LIST, ArrayList(mine.map { it.json.withAcknowledged(it.acknowledged) }))
            putStringArrayList(SIGNATURE_LIST, ArrayList(mine.map { it.signature }))
        }
    }

    /** getPurchaseHistory: the owned purchases (this store keeps no older ones). */
    override fun zzh(apiVersion: Int, packageName: String?, type: String?, continuation: String?, extras: Bundle?): Bundle =
        zzj(apiVersion, packageName, type, continuation, extras)

    /** acknowledgePurchase */
    override fun zzd(apiVersion: Int, packageName: String?, token: String?, extras: Bundle?): Bundle = synchronized(this) {
        val purchase = owned[token] ?: return response(ITEM_NOT_OWNED)
        if (!purchase.acknowledged) {
            purchase.acknowledged = true
            acknowledgedTokens += purchase.token
        }
        return response(OK)
    }

    /** consumePurchase */
    override fun zza(apiVersion: Int, packageName: String?, token: String?): Int = synchronized(this) {
        val purchase = owned[token]
        if (purchase == null || purchase.type != INAPP) return ITEM_NOT_OWNED
        owned.remove(token)
        return OK
    }

    /** consumePurchaseExtraParams */
    override fun zze(apiVersion: Int, packageName: String?, token: String?, extras: Bundle?): Bundle = response(zza(apiVersion, packageName, token))

    // The newer calls (alternative billing, external offers, in-app messages, billing config) are
    // not offered by this store.
    override fun zzm(apiVersion: Int, packageName: String?, extras: Bundle?, callback: zzy?) = throw UnsupportedOperationException("not offered by this store")
    override fun zzn(apiVersion: Int, packageName: String?, extras: Bundle?, callback: zzaa?) = throw UnsupportedOperationException("not offered by this store")
    override fun zzo(apiVersion: Int, packageName: String?, extras: Bundle?, callback: zzac?) = throw UnsupportedOperationException("not offered by this store")
    override fun zzp(apiVersion: Int, packageName: String?, extras: Bundle?, callback: zzae?) = throw UnsupportedOperationException("not offered by this store")
    override fun zzq(apiVersion: Int, packageName: String?, extras: Bundle?, callback: zzag?) = throw UnsupportedOperationException("not offered by this store")
    override fun zzr(apiVersion: Int, packageName: String?, extras: Bundle?, callback: zzai?) = throw UnsupportedOperationException("not offered by this store")
    override fun zzs(apiVersion: Int, packageName: String?, extras: Bundle?, callback: zzak?) = throw UnsupportedOperationException("not offered by this store")
    override fun zzt(apiVersion: Int, packageName: String?, extras: Bundle?, callback: zzap?) = throw UnsupportedOperationException("not offered by this store")

    private fun String.withAcknowledged(acknowledged: Boolean) = JSONObject(this).put("acknowledged", acknowledged).toString()

    private fun detailsJson(product: Product, packageName: String): String {
        // The title gets the package name in parentheses, for example "Premium (com.example.app)".
        // The store appends the app's display name there instead.
        val json = JSONObject()
            .put("productId", product.id).put("type", product.type).put("title", "${product.title} ($packageName)")
            .put("name", product.title).put("description", product.title).put("skuDetailsToken", "details-${product.id}")
        if (product.isSubscription) {
            val offers = JSONArray()
            product.prices.forEach { (period, micros) ->
                offers.put(JSONObject()
                    .put("basePlanId", "${product.id}-${period.lowercase()}")
                    .put("offerIdToken", "offer-${product.id}-${period.lowercase()}")
                    .put("offerTags", JSONArray())
                    .put("pricingPhases", JSONArray().put(phase(period, micros).put("recurrenceMode", 1).put("billingCycleCount", 0))))
            }
            json.put("subscriptionOfferDetails", offers)
        } else {
            json.put("oneTimePurchaseOfferDetails", phase(null, product.prices.single().second))
        }
        return json.toString()
    }

    /**
     * formattedPrice is always in euros in one fixed format: 4_990_000 micros gives 4_990_000 /
     * 1_000_000 = 4 and 990_000 / 10_000 = 99, so "€4.99". The store formats the price in the
     * buyer's currency and locale.
     */
    private fun phase(period: String?, micros: Long) = JSONObject()
        .put("priceAmountMicros", micros).put("priceCurrencyCode", CURRENCY).put("formattedPrice", formatted(micros))
        .apply { if (period != null) put("billingPeriod", period) }

    companion object {
        const val DESCRIPTOR = "com.android.vending.billing.IInAppBillingService"
        const val BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND"
        const val STORE_PACKAGE = "com.android.vending"
        const val SERVICE_CLASS = "com.android.vending.billing.InAppBillingService"
        const val PURCHASE_ACTION = "com.android.vending.billing.PURCHASE"
        const val SUBS = "subs"
        const val INAPP = "inapp"
        const val CURRENCY = "EUR"

        private const val OK = 0
        private const val USER_CANCELED = 1
        private const val BILLING_UNAVAILABLE = 3
        private const val ITEM_UNAVAILABLE = 4
        private const val ERROR = 6
        private const val ITEM_ALREADY_OWNED = 7
        private const val ITEM_NOT_OWNED = 8
        private const val RESPONSE_CODE = "RESPONSE_CODE"
        private const val DEBUG_MESSAGE = "DEBUG_MESSAGE"
        private const val ITEM_ID_LIST = "ITEM_ID_LIST"
        private const val DETAILS_LIST = "DETAILS_LIST"
        private const val BUY_INTENT = "BUY_INTENT"
        private const val ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST"
        private const val DATA_LIST = "INAPP_PURCHASE_DATA_LIST"
        private const val SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST"
        private const val EXTRA_ORDER = "order"

        /** The store's catalogue: product id -> product (subscriptions by base plan period, in-app items by price). */
        val CATALOGUE: Map<String, Product> = listOf(
            Product("premium_sub", SUBS, "Premium", listOf("P1M" to 4_990_000L, "P1Y" to 49_990_000L)),
            Product("vip_sub", SUBS, "VIP", listOf("P1M" to 9_990_000L, "P1Y" to 99_990_000L)),
            Product("masterclass_video", INAPP, "Masterclass video", listOf("" to 2_990_000L)),
            Product("bonus_tracks", INAPP, "Bonus tracks", listOf("" to 1_490_000L)),
            Product("foundations_course", INAPP, "Foundations course", listOf("" to 19_990_000L)),
        ).associateBy { it.id }

        /** The store's price text for an amount, as its product details give it. */
        fun formatted(micros: Long): String = "€%d.%02d".format(micros / 1_000_000, micros % 1_000_000 / 10_000)

        // The store's key for purchase tokens and signatures; the backend stand-in checks tokens
        // with it (stands in for the store's server-side purchase check).
        private val KEY = SecretKeySpec("billing-stand-in-key".toByteArray(), "HmacSHA256")

        private fun mac(text: String): String = Mac.getInstance("HmacSHA256").run {
            init(KEY)
            doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }
        }

        private fun tokenFor(packageName: String, productId: String, orderId: String) = "$orderId.${mac("$packageName|$productId|$orderId")}"

        /**
         * The signature is Base64 of the hex HMAC-SHA256 of the JSON. The Play Store signs
         * purchase data with RSA (SHA1withRSA) under the app's licence key, so a check against the
         * app's public key fails on these signatures.
         */
        private fun sign(json: String): String = Base64.encodeToString(mac(json).toByteArray(), Base64.NO_WRAP)

        /** Whether [token] is a purchase of [productId] by [packageName] that this store made. */
        fun verifies(packageName: String, productId: String, token: String): Boolean {
            val orderId = token.substringBeforeLast('.', "")
            return orderId.isNotEmpty() && tokenFor(packageName, productId, orderId) == token
        }
    }
}
