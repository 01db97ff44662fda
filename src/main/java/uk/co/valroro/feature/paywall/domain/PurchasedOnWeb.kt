/*
 * Ownership from the web, flagged when cancelled, yet still reported as purchased.
 */
package uk.co.valroro.feature.paywall.domain

data class PurchasedOnWeb(val cancelled: Boolean) : PurchaseState()
