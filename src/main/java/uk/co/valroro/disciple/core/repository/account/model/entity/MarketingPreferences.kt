/*
 * Marketing consent flags: global opt-in, digest email, and whether the global opt-in may be
 * asked, including in a modal. Each is false unless given.
 */
package uk.co.valroro.disciple.core.repository.account.model.entity

data class MarketingPreferences(val globalOptIn: Boolean = false,
                                val digestEmail: Boolean = false,
                                val globalOptInCanAsk: Boolean = false,
                                val globalOptInCanAskModal: Boolean = false)
