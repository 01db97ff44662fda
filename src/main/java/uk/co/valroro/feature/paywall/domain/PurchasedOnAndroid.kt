/*
 * Ownership bought on Android, with its purchase token; a cancelled purchase still counts as
 * bought.
 */
package uk.co.valroro.feature.paywall.domain

data class PurchasedOnAndroid(val purchaseToken: String, val cancelled: Boolean) : PurchaseState()
