/*
 * Ownership from iOS with no data; Paywall.purchasedPlan never selects it.
 */
package uk.co.valroro.feature.paywall.domain

object PurchasedOnIOS : PurchaseState()
