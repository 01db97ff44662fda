package uk.co.valroro.lib.billingclient

/**
 * Holds no members; it serves only as a namespace object.
 */
object BillingClientRxExt
