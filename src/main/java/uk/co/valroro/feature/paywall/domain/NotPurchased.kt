/*
 * Purchase state of a plan that has not been bought, and the default for every Plan.
 */
package uk.co.valroro.feature.paywall.domain

object NotPurchased : PurchaseState()
