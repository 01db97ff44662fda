/*
 * Base type of a plan's ownership; Plan.isPurchased treats every subtype except NotPurchased as
 * bought.
 */
package uk.co.valroro.feature.paywall.domain

sealed class PurchaseState
