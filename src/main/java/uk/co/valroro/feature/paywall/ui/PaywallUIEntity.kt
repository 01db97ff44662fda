/*
 * Groups a paywall's plans by subscription period for display. The Mapper skips zero periods,
 * orders periods with PeriodComparator and sorts each period's plans by price. When several
 * periods exist, it keeps only plans whose name also appears in another period and drops periods
 * left empty. If a plan is already purchased, only its period survives. The entity derives a flat
 * plan list, tier and period flags, and the position of a required subscription.
 */
package uk.co.valroro.feature.paywall.ui

import dagger.Reusable
import java.time.Period
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PeriodComparator

data class PaywallUIEntity(
  val paywall: Paywall,
  val periodPlans: Map<Period, List<Paywall.Plan>>,
  val requiredSubscriptions: Set<String>,
) {

  /**
   * True when every plan across all periods shares one name. The value is computed once per
   * instance without synchronisation.
   */
  val isSingleTier by lazy(LazyThreadSafetyMode.NONE) { allPlans.distinctBy { it.name }.size == 1 }

  val allPlans get() = periodPlans.values.flatten()
  /**
   * Position in allPlans of the first plan whose name is in requiredSubscriptions, or null if
   * there is none.
   */
  val indexOfRequiredPlan
    get() = allPlans
      .firstOrNull { requiredSubscriptions.contains(it.name) }
      ?.let { allPlans.indexOf(it).takeUnless { it == -1 } }
  val hasMultiplePeriods get() = periodPlans.size > 1 && allPlans.isNotEmpty()

  @Reusable
  class Mapper @Inject constructor() {

    fun map(paywall: Paywall, requiredSubscriptions: Set<String>): PaywallUIEntity {
      val plans = mutableMapOf<Period, MutableList<Paywall.Plan>>()
      // Plan names offered per period, later used to test whether a name also exists in another
      // period.
      val mainOffers = mutableMapOf<Period, MutableSet<String>>()
      paywall.plans.forEach { plan ->
        val localPeriod = plan.subscriptionPeriod
        if (localPeriod == Period.ZERO) {
          return@forEach
        }
        val planList = plans[localPeriod]
        val offerSet = mainOffers[localPeriod]
        if (planList == null) {
          plans[localPeriod] = mutableListOf(plan)
        } else {
          planList += plan
        }
        if (offerSet == null) {
          mainOffers[localPeriod] = mutableSetOf(plan.name)
        } else {
          offerSet += plan.name
        }
      }

      val sortedPlans = plans.toSortedMap(PeriodComparator(true))
      val computed = sortedPlans
        .mapValues { entry ->
          val (period, planList) = entry
          if (planList.size > 1) {
            planList.sortBy { it.priceAmountMicros }
          }
          // With several periods, keep only plans whose name is also offered in another period.
          if (sortedPlans.size == 1) {
            planList
          } else {
            // Example: monthly offers {A, B} and yearly offers {A}. Monthly keeps only A and
            // yearly keeps A, so B disappears.
            mainOffers
              .toMutableMap()
              .apply { remove(period) }
              .values
              .flatten()
              .toSet()
              .let { set ->
                planList.filter { set.contains(it.name) }
              }
          }
        }
        .filterValues { it.isNotEmpty() }

      return PaywallUIEntity(
        paywall = paywall,
        periodPlans = removeCoveredPeriods(paywall, computed),
        requiredSubscriptions = requiredSubscriptions,
      )
    }

    /**
     * If a plan is already purchased, only the plans with the purchased plan's
     * period are kept. Without a purchased plan all plans are kept.
     */
    fun removeCoveredPeriods(paywall: Paywall, computed: Map<Period, List<Paywall.Plan>>): Map<Period, List<Paywall.Plan>> {
      // Example: with a yearly purchased plan, computed keys monthly and yearly leave only yearly.
      // If the purchased period is not among the keys, every period is removed and the map is
      // empty.
      return paywall.purchasedPlan?.let { purchasedPlan ->
        computed.keys
          .minus(purchasedPlan.subscriptionPeriod)
          .let { remove ->
            computed.toMutableMap().also { map ->
              remove.forEach { period ->
                map.remove(period)
              }
            }.toMap()
          }
      } ?: computed
    }
  }
}
