/*
 * Holds the app id and two premium flags as one immutable value.
 */
package uk.co.valroro.feature.configuration.domain

data class BundledConfiguration(
    val appId: String,
    val freeApplication: Boolean,
    val forcePremium: Boolean
)
