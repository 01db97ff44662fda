/*
 * Wraps one MarketingPreferences, which must be non-null to build it.
 */
package uk.co.valroro.disciple.core.repository.account.model.entity

data class MarketingPreferencesResponse(val marketingPreferences: MarketingPreferences)
