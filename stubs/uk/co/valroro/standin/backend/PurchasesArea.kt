// Part of the backend stand-in (see BackendStandIn.kt): the paywall's subscription plans, the
// purser's single products (archive items and courses) and the verification of store purchases.
// The store ids it names are the billing stand-in's catalogue (stubs/.../billing/BillingStandIn.kt);
// a purchase is verified by its store token (BillingStandIn.verifies stands in for the store's
// server-side check), and a verified purchase is then owned by the account.
package uk.co.valroro.standin.backend

import uk.co.valroro.standin.billing.BillingStandIn

internal class PurchasesArea(private val b: BackendStandIn) : BackendStandIn.Area {

    internal class Plan(val name: String, val title: String, val cta: String, val description: String, val subscriptionIds: List<String>)

    /** A purser product: its name (what content names) and the store's in-app ids that sell it. */
    internal class Product(val name: String, val androidProductIds: List<String>)

    internal val plans = listOf(
        Plan("premium", "Premium membership", "Join Premium", "<p>Every post and event of the community.</p>", listOf("premium_sub")),
        Plan("vip", "VIP membership", "Become VIP", "<p>Premium, and the artist's backstage.</p>", listOf("vip_sub")),
    )

    internal val products = listOf(
        Product("masterclass", listOf("masterclass_video")),
        Product(ArchiveArea.BONUS_PRODUCT, listOf("bonus_tracks")),
        Product(CoursesArea.FOUNDATIONS_PRODUCT, listOf(CoursesArea.FOUNDATIONS_PRODUCT)), // a course's tier names its store product
    ).associateBy { it.name }

    /** Plan names owned per account id. */
    internal val ownedPlans = HashMap<Long, LinkedHashSet<String>>()
    /** Product names owned per account id: the archive's own record, which its downloads check. */
    internal val ownedProducts: HashMap<Long, MutableSet<String>> get() = b.areas.filterIsInstance<ArchiveArea>().single().ownedProducts
    /** Verified store tokens -> account id (a token buys for one account only). */
    internal val tokens = HashMap<String, Long>()

    override fun route(method: String, call: BackendStandIn.Call): BackendStandIn.Reply? {
        val p = call.path
        fun matches(vararg parts: String) = p.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == p[it] }
        return when {
            method == "GET" && matches("api", "v2", "paywall") -> paywall(call)
            method == "GET" && matches("api", "v1", "purser", "owned_products") -> ownedProducts(call)
            method == "GET" && matches("api", "v1", "purser", "products", "*", "android_products") -> androidProducts(call, p[4])
            method == "POST" && matches("api", "v1", "purchases", "android") -> verify(call)
            else -> null
        }
    }

    /** Gives [account] the purser product [name] (bought elsewhere, e.g. on the web). */
    fun grantProduct(accountId: Long, name: String) = synchronized(b.lock) {
        require(name in products) { "no product $name" }
        ownedProducts.getOrPut(accountId) { LinkedHashSet() } += name
    }

    /** PaywallDto: the plans and their Android subscriptions; no plan while subscriptions are off. */
    private fun paywall(call: BackendStandIn.Call): BackendStandIn.Reply {
        b.requireAccount(call)
        val on = b.configuration()["subscriptions_enabled"] == true
        return BackendStandIn.Reply(200, mapOf(
            "paywall_heading" to "Membership",
            "paywall_description" to if (on) "<p>Choose the membership that suits you.</p>" else "This community has no paid plans.",
            "paywall_android_details" to if (on) "Payment is charged to your store account; cancel at any time." else "",
            "plans" to if (!on) emptyList() else plans.map { plan ->
                mapOf(
                    "name" to plan.name, "title" to plan.title, "cta" to plan.cta, "description" to plan.description,
                    "android_subscriptions" to plan.subscriptionIds.map { mapOf("package_name" to APP_PACKAGE, "subscription_id" to it) },
                )
            },
        ))
    }

    /** OwnedProductsDto */
    private fun ownedProducts(call: BackendStandIn.Call): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        return BackendStandIn.Reply(200, mapOf("products" to ownedProducts[account.id].orEmpty().map { mapOf("name" to it) }))
    }

    /** AndroidProductsDto: the store ids that sell a purser product. */
    private fun androidProducts(call: BackendStandIn.Call, name: String): BackendStandIn.Reply {
        b.requireAccount(call)
        val product = products[name] ?: throw BackendStandIn.Failure(404, mapOf("product" to "not_found"))
        return BackendStandIn.Reply(200, mapOf(
            "name" to product.name,
            "android_products" to product.androidProductIds.map { mapOf("product_id" to it, "consumable" to false) },
        ))
    }

    /**
     * VerifyPurchaseDto: checks the store token of a subscription (subscription_id) or an in-app
     * item (product_id) and gives the account its plan or product. A token the store did not make
     * is "invalid"; one already used by another account is "exclusive".
     */
    private fun verify(call: BackendStandIn.Call): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        val packageName = call.body.primitive("package_name")?.asString.orEmpty()
        val subscriptionId = call.body.primitive("subscription_id")?.asString
        val productId = call.body.primitive("product_id")?.asString
        val token = call.body.primitive("token")?.asString ?: throw BackendStandIn.Failure(422, mapOf("token" to "blank"))
        val storeId = subscriptionId ?: productId ?: throw BackendStandIn.Failure(400, mapOf("purchase_id" to "required"))
        if (packageName != APP_PACKAGE || !BillingStandIn.verifies(packageName, storeId, token)) {
            throw BackendStandIn.Failure(400, mapOf("subscription" to "invalid"))
        }
        val holder = tokens[token]
        if (holder != null && holder != account.id) throw BackendStandIn.Failure(400, mapOf("purchase_id" to "exclusive"))
        if (subscriptionId != null) {
            val plan = plans.firstOrNull { subscriptionId in it.subscriptionIds } ?: throw BackendStandIn.Failure(400, mapOf("subscription" to "invalid"))
            ownedPlans.getOrPut(account.id) { LinkedHashSet() } += plan.name
        } else {
            val product = products.values.firstOrNull { productId in it.androidProductIds } ?: throw BackendStandIn.Failure(400, mapOf("subscription" to "invalid"))
            ownedProducts.getOrPut(account.id) { LinkedHashSet() } += product.name
        }
        tokens[token] = account.id
        return BackendStandIn.Reply(204, null)
    }

    private fun com.google.gson.JsonObject.primitive(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive

    companion object {
        /** The app's package, whose store subscriptions the paywall names. */
        const val APP_PACKAGE = "uk.co.valroro.disciple"
    }
}
