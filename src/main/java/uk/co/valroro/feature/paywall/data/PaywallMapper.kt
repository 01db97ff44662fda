/*
 * Turns the paywall payload into the domain Paywall by combining it with the Play product details,
 * the startup data on owned subscriptions, and the current Play purchases. mapToPaywall builds
 * lookup maps and then builds plans in one of two ways. If no product details are given, each plan
 * comes from the payload alone. Otherwise each plan is built from its matching product details by
 * PlanMapper, one plan per supported billing period. Plans that are owned on iOS are then marked,
 * and plans are regrouped by name, with management links cleared for names that have no Android
 * purchase.
 */
package uk.co.valroro.feature.paywall.data

import android.app.Application

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

import dagger.Reusable

import java.time.Period
import java.util.PriorityQueue

import timber.log.Timber

import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.paywall.data.startup.StartupDto
import uk.co.valroro.feature.paywall.domain.NotPurchased
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PurchaseState
import uk.co.valroro.feature.paywall.domain.PurchasedOnAndroid
import uk.co.valroro.feature.paywall.domain.PurchasedOnIOS
import uk.co.valroro.feature.paywall.domain.PurchasedOnWeb
import uk.co.valroro.feature.paywall.domain.parsePeriod

/**
 * Holds no mutable state, so a single instance can map any number of paywalls.
 */
@Reusable
class PaywallMapper(
    private val application: Application,
    private val base64Encoder: Base64Encoder,
    private val planMapper: PlanMapper,
    private val subscriptionPlanDtoMapper: SubscriptionPlanDtoMapper,
) {
    /**
     * A plan whose name appears in the startup owned subscription names becomes PurchasedOnIOS
     * only while it is NotPurchased and no plan of the same name has isPurchased true. For
     * example, with ["Pro"] owned and a "Pro" plan already purchased on Android, every "Pro" plan
     * stays as it is.
     */
    private fun markOwnedPlans(plans: List<Paywall.Plan>, ownedProductIds: List<String>): List<Paywall.Plan> {
        val byName = mutableMapOf<String, MutableList<Paywall.Plan>>()
        plans.forEach { plan ->
            if (plan.isPurchased) {
                val list = byName[plan.name]
                if (list == null) {
                    byName[plan.name] = mutableListOf(plan)
                } else {
                    list.add(plan)
                }
            }
        }
        // The input order is kept, and only the purchase state of matching plans changes.
        return plans.map { plan ->
            if (plan.purchaseState is NotPurchased &&
                ownedProductIds.contains(plan.name) && (byName[plan.name] ?: emptyList()).isEmpty()
            ) {
                plan.copy(purchaseState = PurchasedOnIOS)
            } else {
                plan
            }
        }
    }

    /**
     * Group by `name`. Then:
     * - If there is ANY `PurchasedOnAndroid` state, keep manageSubscriptionUrl as is.
     * - Otherwise, reset all `manageSubscriptionUrl` to null.
     */
    private fun groupPlansByProduct(plans: List<Paywall.Plan>): List<Paywall.Plan> {
        // groupBy keeps the names in the order they first appear, so plans of the same name become
        // adjacent: [A1, B1, A2] comes out as [A1, A2, B1].
        return plans.groupBy { plan ->
            plan.name
        }.values.map { plans ->
            if (plans.any { plan -> plan.purchaseState is PurchasedOnAndroid }) {
                plans
            } else {
                plans.map { plan ->
                    plan.copy(manageSubscriptionUrl = null)
                }
            }
        }.flatten()
    }

    /**
     * Returns the details in the order of androidSubscriptions, skipping null entries, unknown ids
     * and entries whose packageName is not this app's. A null subscriptionId is looked up as an
     * empty key, and a duplicate entry yields the same details twice.
     */
    private fun SubscriptionPlanDto.matchProductDetails(productDetailsById: Map<String, ProductDetails>):
        List<ProductDetails> {
        val googleSubscriptionPlanAlignment = androidSubscriptions
            ?.filterNotNull()
            .orEmpty()
        return googleSubscriptionPlanAlignment
            .mapNotNull { androidSubscription ->
                val productId = androidSubscription.subscriptionId.orEmpty()
                val packageMatches =
                    (androidSubscription.packageName == application.packageName)
                val details = productDetailsById[productId]
                details?.takeIf { packageMatches }
            }
    }

    fun mapToPaywall(
        dto: PaywallDto,
        productList: List<ProductDetails>,
        startupDto: StartupDto,
        purchases: List<Purchase>,
    ): Paywall {
        val startupSubscriptions = startupDto.ownedSubscriptions?.filterNotNull().orEmpty()
        // If two details share a productId, associateBy keeps the last one.
        val productDetailByProductId = productList.associateBy { productDetail -> productDetail.productId }
        val ownedProductIds = startupSubscriptions.mapNotNull { ownedSubscription -> ownedSubscription.subscriptionName }
        // A purchase that covers several products is indexed under each of them. If the same
        // product appears in several purchases, the later purchase overwrites the earlier one.
        val purchaseByProductId = mutableMapOf<String, Purchase>()
        purchases.forEach { purchase ->
            purchase.products.forEach { product ->
                purchaseByProductId[product] = purchase
            }
        }
        // The choice depends on the whole product list, not on each plan. When the product list is
        // empty, every plan takes the web path and so has no price, period or offer token.
        val allPlans = dto.plans?.filterNotNull().orEmpty().map { dtoPlan ->
            if (productDetailByProductId.isEmpty()) {
                mapWebPlans(dtoPlan, startupDto)
            } else {
                mapProductPlans(dtoPlan, productDetailByProductId, startupDto, purchaseByProductId)
            }
        }.flatten()
        // Marking must happen before grouping, because grouping decides whether to keep the
        // management link by looking for PurchasedOnAndroid, and it must see the final states.
        val plans = markOwnedPlans(allPlans, ownedProductIds)

        return Paywall(
            heading = dto.paywallHeading,
            descriptionBase64 = dto.paywallDescription?.let(base64Encoder::encode),
            footer = dto.paywallAndroidDetails,
            plans = groupPlansByProduct(plans),
            subscriptionPlans = dto.plans?.filterNotNull().orEmpty().mapNotNull(subscriptionPlanDtoMapper::toSubscriptionPlan),
        )
    }

    /**
     * Find all matching `ProductDetails`, and try to convert them to plans, then combine them.
     *
     * @see matchProductDetails
     */
    private fun mapProductPlans(
        dto: SubscriptionPlanDto,
        productDetailsById: Map<String, ProductDetails>,
        startupDto: StartupDto,
        purchaseByProductId: Map<String, Purchase>,
    ): List<Paywall.Plan> {
        val products = dto.matchProductDetails(productDetailsById)
        // Each matched product can produce several plans, one per supported period, and these are
        // flattened into one list.
        return products.map { product ->
            val web = dto.name.orEmpty().let { name ->
                startupDto.findOwnedWebSubscription(name)
            }
            val purchase = purchaseByProductId[product.productId]
            // A Play purchase of this exact product takes precedence over an owned web
            // subscription of the same plan name.
            val state = when {
                purchase != null -> PurchasedOnAndroid(
                    purchaseToken = purchase.purchaseToken,
                    cancelled = !purchase.isAutoRenewing,
                )

                web != null -> PurchasedOnWeb(cancelled = web.isActive())

                else -> NotPurchased
            }
            planMapper.mapPlans(dto, product, state)
        }.flatten()
    }

    private fun mapWebPlans(
        dto: SubscriptionPlanDto,
        startupDto: StartupDto,
    ): List<Paywall.Plan> {
        // Produces one plan per Android subscription entry. Entries that are null or have no
        // subscriptionId, and plans with a blank name, yield nothing because mapPlan returns null
        // for them.
        return dto.androidSubscriptions.orEmpty().mapNotNull { androidSubscription ->
            val web = dto.name.orEmpty().let(startupDto::findOwnedWebSubscription)
            val active = if (web != null) {
                PurchasedOnWeb(cancelled = web.isActive())
            } else {
                NotPurchased
            }
            planMapper.mapPlan(dto, androidSubscription, active)
        }
    }

    /**
     * Builds Paywall.Plan values from one payload plan, either priced from Play offers or
     * unpriced.
     */
    @Reusable
    class PlanMapper(
        private val application: Application,
        private val base64Encoder: Base64Encoder,
    ) {
        /**
         * Falls back to the default CTA string when cta is null or blank, and the result is stored
         * in the plan's cta field.
         */
        private fun SubscriptionPlanDto.resolveTitle(): String {
            return cta.takeUnless { c -> c.isNullOrBlank() } ?: application.getString(R.string.paywall_default_cta)
        }

        /**
         * Falls back to the default title string when title is null or blank, and the result is
         * stored in the plan's title field.
         */
        private fun SubscriptionPlanDto.resolveDescription(): String {
            return title.takeUnless { c -> c.isNullOrBlank() } ?: application.getString(R.string.paywall_default_title)
        }

        /**
         * Builds one plan per supported subscription period from the offers of the product.
         */
        fun mapPlans(
            dto: SubscriptionPlanDto,
            productDetails: ProductDetails,
            purchaseState: PurchaseState,
        ): List<Paywall.Plan> {
            val productName = dto.name
            // A plan without a usable name produces no plans at all, even if the product has
            // offers.
            if (productName.isNullOrBlank()) {
                return emptyList()
            }
            val planDescription = dto.resolveDescription()
            val planTitle = dto.resolveTitle()
            val descriptionBase64 = dto.description?.let(base64Encoder::encode)
            // When the plan is purchased on Android, the link points at this product's
            // subscription page for this app package. Otherwise it points at the general
            // subscriptions page.
            val manageUrl = if (purchaseState is PurchasedOnAndroid) {
                "https://play.google.com/store/account/subscriptions?sku=" + productDetails.productId +
                    "&package=" + application.packageName
            } else {
                "https://play.google.com/store/account/subscriptions"
            }
            val items = productDetails.subscriptionOfferDetails.orEmpty()
            val productId = productDetails.productId

            // The offer token, period and price fields are placeholders, and applyPricingPhase
            // replaces every one of them in each plan that is returned.
            val baseModel = Paywall.Plan(
                name = productName,
                title = planDescription,
                cta = planTitle,
                subscriptionId = productId,
                descriptionBase64 = descriptionBase64,
                iconUrl = dto.iconUrl?.original,
                purchaseState = purchaseState,
                manageSubscriptionUrl = manageUrl,
                offerToken = "",
                subscriptionPeriod = Period.ZERO,
                price = "",
                priceAmountMicros = 0L,
                currencyCode = "",
            )

            // Keyed by billing period, with putIfAbsent below so the first plan found for a period
            // wins. Because mutableMapOf keeps insertion order, the result lists periods in the
            // order they were first accepted.
            val sortedBySupported = mutableMapOf<Period?, Paywall.Plan>()
            // Offers are grouped by base plan. Polling each priority queue yields that group's
            // offers in the order set by ByFreePricingPhase, and that order decides which offer
            // claims a period first.
            items.groupBy(ProductDetails.SubscriptionOfferDetails::getBasePlanId)
                .map { (_, list) ->
                    PriorityQueue<ProductDetails.SubscriptionOfferDetails>(ByFreePricingPhase(false)).apply {
                        addAll(list)
                    }
                }
                .forEach { queue ->
                    while (queue.isNotEmpty()) {
                        val offerDetails = queue.poll() ?: continue
                        val pricingPhases = offerDetails.pricingPhases.pricingPhaseList
                        // Every phase of an offer is tried on its own. For example, with a free
                        // first phase and a paid monthly phase, the free phase is rejected for its
                        // zero price and the monthly one is kept if its period parses to one
                        // month.
                        pricingPhases.forEach { pricingPhases ->
                            val derived = applyPricingPhase(baseModel, pricingPhases, offerDetails) ?: return@forEach
                            // Period equality compares years, months and days separately, so a
                            // period of 12 months does not match Period.ofYears(1). Since the keys
                            // are limited to supportedPeriods, at most two plans are returned.
                            if (derived.subscriptionPeriod in supportedPeriods && derived.priceAmountMicros > 0) {
                                sortedBySupported.putIfAbsent(derived.subscriptionPeriod, derived)
                            } else {
                                val message =
                                    "Unsupported pricingPhase: $pricingPhases for $offerDetails"
                                Timber.d(message)
                            }
                        }
                    }
                }
            return sortedBySupported.values.toList()
        }

        /**
         * Builds a plan with no Play pricing. It returns null when the subscription entry or its
         * id is missing, or when the plan name is blank.
         */
        fun mapPlan(
            dto: SubscriptionPlanDto,
            subscriptionPlan: SubscriptionPlanDto.AndroidSubscription?,
            purchaseState: PurchaseState,
        ): Paywall.Plan? {
            val subscriptionId = subscriptionPlan?.subscriptionId ?: return null
            val productName = dto.name
            if (productName.isNullOrBlank()) {
                return null
            }
            val planDescription = dto.resolveDescription()
            val planTitle = dto.resolveTitle()
            return Paywall.Plan(
                name = productName,
                title = planDescription,
                cta = planTitle,
                subscriptionId = subscriptionId,
                descriptionBase64 = dto.description?.let(base64Encoder::encode),
                iconUrl = dto.iconUrl?.original,
                purchaseState = purchaseState,
                // In this case, we can not use play and hence have no link to the play subscription management.
                manageSubscriptionUrl = null,
                offerToken = "",
                subscriptionPeriod = Period.ZERO,
                price = "",
                priceAmountMicros = 0L,
                currencyCode = "",
            )
        }

        /**
         * Returns null when the phase's billing period cannot be parsed. Otherwise it takes the
         * offer token from the offer, and the period and price fields from the phase.
         */
        private fun applyPricingPhase(
            model: Paywall.Plan,
            subscription: ProductDetails.PricingPhase,
            existing: ProductDetails.SubscriptionOfferDetails,
        ): Paywall.Plan? {
            return subscription.billingPeriod.parsePeriod()?.let { period ->
                model.copy(
                    offerToken = existing.offerToken,
                    subscriptionPeriod = period,
                    price = subscription.formattedPrice,
                    priceAmountMicros = subscription.priceAmountMicros,
                    currencyCode = subscription.priceCurrencyCode,
                )
            }
        }
    }

    companion object {
        /**
         * These are the only billing periods that mapPlans turns into plans. Phases with any other
         * period are logged and dropped.
         */
        val supportedPeriods = setOf(
            Period.ofMonths(1),
            Period.ofYears(1),
        )
    }
}
