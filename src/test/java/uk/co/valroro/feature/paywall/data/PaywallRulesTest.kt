/*
 * Feeds PaywallMapper.mapToPaywall with paywall DTOs, Play product details, a startup DTO and Play
 * purchases, then checks the resulting plans and their purchase states. It also checks
 * GetRequiredSubscription against a Paywall built by hand. The helpers fill in plan names, product
 * ids and package names and leave the other fields null.
 */
package uk.co.valroro.feature.paywall.data

import android.app.Application
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import java.time.Period
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.valroro.feature.paywall.data.startup.StartupDto
import uk.co.valroro.feature.paywall.domain.NotPurchased
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PurchasedOnAndroid
import uk.co.valroro.feature.paywall.domain.PurchasedOnIOS
import uk.co.valroro.feature.paywall.domain.PurchasedOnWeb
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.testing.productDetails

/**
 * The paywall's purchase state of each plan (Android purchase, web or iOS ownership from startup),
 * which plans count as bought (the startup gate opens home when any does), and the per-content
 * plan restrictions that GetRequiredSubscription lifts once a matching plan is bought.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallRulesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val dtoMapper = SubscriptionPlanDtoMapper()
    private val mapper = PaywallMapper(app, Base64Encoder(), PaywallMapper.PlanMapper(app, Base64Encoder()), dtoMapper)

    /**
     * Builds a plan sold through one Android subscription; packageName defaults to this app, and a
     * plan for another package is dropped once Play products are given.
     */
    private fun planDto(name: String, productId: String, packageName: String = app.packageName) =
        SubscriptionPlanDto(listOf(SubscriptionPlanDto.AndroidSubscription(packageName, productId)), null, null, null, name, null)

    private fun paywallDto(vararg plans: SubscriptionPlanDto) = PaywallDto(null, null, null, plans.toList())

    /**
     * iOS ownership names a plan in the third field of OwnedSubscription, and web ownership names
     * it inside WebSubscription; every other field is null or 1.
     */
    private fun startup(ownedOnIos: List<String> = emptyList(), ownedOnWeb: List<String> = emptyList()) = StartupDto(
        null, null,
        ownedOnIos.map { StartupDto.OwnedSubscription(null, null, it) },
        ownedOnWeb.map {
            StartupDto.OwnedWebSubscription(null, null, null, 1, null, StartupDto.OwnedWebSubscription.WebSubscription(null, null, 1, null, null, it, null, null, null), 1)
        }
    )

    /**
     * One base plan with two monthly phases: a free first month, then 4.99 EUR (4990000 micros).
     */
    private fun monthlyProduct(productId: String): ProductDetails =
        productDetails(
            """{"productId":"$productId","type":"subs","subscriptionOfferDetails":[{"basePlanId":"m","offerIdToken":"offer-$productId",
            "pricingPhases":[{"billingPeriod":"P1M","priceAmountMicros":0,"formattedPrice":"Free","priceCurrencyCode":"EUR"},
            {"billingPeriod":"P1M","priceAmountMicros":4990000,"formattedPrice":"4.99","priceCurrencyCode":"EUR"}]}]}"""
        )

    @Test
    fun withoutPlayProductsPlansTakeTheirStateFromWebAndIosOwnership() {
        // With no Play products and no Play purchases, each plan's state comes from startup alone.
        val paywall = mapper.mapToPaywall(
            paywallDto(planDto("gold", "gold_m"), planDto("silver", "silver_m"), planDto("bronze", "bronze_m")),
            emptyList(), startup(ownedOnIos = listOf("silver"), ownedOnWeb = listOf("gold")), emptyList()
        )
        // gold is owned on the web and not cancelled, silver is owned on iOS, and bronze is owned
        // nowhere; the plans keep the order of the paywall DTO.
        assertEquals(
            listOf("gold" to PurchasedOnWeb(cancelled = false), "silver" to PurchasedOnIOS, "bronze" to NotPurchased),
            paywall.plans.map { it.name to it.purchaseState }
        )
        // bought elsewhere still counts as bought, but only an Android purchase is the purchased plan
        assertTrue(paywall.hasPurchasedPlan())
        assertEquals(null, paywall.purchasedPlan)
    }

    @Test
    fun playPurchaseOfThisAppsProductMakesThePlanPurchasedOnAndroid() {
        // An auto-renewing Play purchase of gold_m that carries token-1, built directly from its
        // JSON.
        val purchase = Purchase("""{"productId":"gold_m","purchaseToken":"token-1","autoRenewing":true}""", "sig")
        val paywall = mapper.mapToPaywall(
            paywallDto(planDto("gold", "gold_m"), planDto("silver", "silver_m"), planDto("other", "other_m", "com.other.app")),
            listOf(monthlyProduct("gold_m"), monthlyProduct("silver_m"), monthlyProduct("other_m")),
            startup(), listOf(purchase)
        )
        // one priced monthly plan per product (the free trial phase is not a plan); another app's product is dropped
        assertEquals(listOf("gold", "silver"), paywall.plans.map { it.name })
        // The priced phase sets the period and the price: P1M becomes one month, and the price is
        // 4990000 micros rather than the free phase's 0.
        assertEquals(Period.ofMonths(1), paywall.plans[0].subscriptionPeriod)
        assertEquals(4990000L, paywall.plans[0].priceAmountMicros)
        // autoRenewing true maps to cancelled = false.
        assertEquals(PurchasedOnAndroid("token-1", cancelled = false), paywall.plans[0].purchaseState)
        assertEquals(NotPurchased, paywall.plans[1].purchaseState)
        // Only gold has a Play purchase, so it alone is the purchased plan.
        assertEquals("gold", paywall.purchasedPlan?.name)

        // Products alone, without a purchase, leave no plan bought.
        val unpaid = mapper.mapToPaywall(paywallDto(planDto("gold", "gold_m")), listOf(monthlyProduct("gold_m")), startup(), emptyList())
        assertFalse(unpaid.hasPurchasedPlan())
    }

    @Test
    fun requiredPlansAreLiftedOnlyByABoughtPlanOfTheSameName() {
        // gold is bought on iOS; silver is given no purchase state.
        val paywall = Paywall(
            plans = listOf(
                Paywall.Plan("gold", "gold_m", "", price = "", priceAmountMicros = 0, currencyCode = "", cta = "", purchaseState = PurchasedOnIOS),
                Paywall.Plan("silver", "silver_m", "", price = "", priceAmountMicros = 0, currencyCode = "", cta = "")
            )
        )
        // Builds a scope that restricts content to the named plans; the product ids are empty
        // because plans match by name.
        fun scope(vararg names: String) = object : SubscriptionScope {
            override val subscriptionPlanRestrictions = names.map { SubscriptionScope.PlanRestrictionDto(planDto(it, "")) }
        }
        val required = GetRequiredSubscription(dtoMapper)
        // Any bought plan among the restrictions lifts them all: gold is bought, so nothing is
        // required.
        assertEquals(emptyList<SubscriptionPlan>(), required.resolveRequiredPlans(paywall, scope("silver", "gold")))
        // Only silver is allowed and silver is not bought, so silver is required.
        assertEquals(listOf(SubscriptionPlan("silver")), required.resolveRequiredPlans(paywall, scope("silver")))
        // A plan missing from the paywall is still reported as required.
        assertEquals(listOf(SubscriptionPlan("bronze")), required.resolveRequiredPlans(paywall, scope("bronze")))
        // Passing the SubscriptionScope companion as the scope requires nothing.
        assertEquals(emptyList<SubscriptionPlan>(), required.resolveRequiredPlans(paywall, SubscriptionScope))
    }
}
