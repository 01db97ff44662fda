/*
 * Groups the app's feature flags and optional service settings into one immutable value. The
 * policies, analytics and PubNub settings may be null. OpenIdConnect settings are always present
 * but can be turned off.
 */
package uk.co.valroro.feature.configuration.domain

import uk.co.valroro.feature.paywall.data.SubscriptionScope

data class Configuration(
    val registrationInvitationOnly: Boolean,
    val postsSearchEnabled: Boolean,
    val subscriptionsEnabled: Boolean,
    val forcedTrialEnabled: Boolean,
    val walkthroughEnabled: Boolean,
    val loginUsingMagicLinks: Boolean,
    val openIdConnect: OpenIdConnect,
    val privacyPolicy: Policy?,
    val termsConditions: Policy?,
    val onboarding: Policy?,
    val livestream: SubscriptionScope,
    val analytics: Analytics?,
    val pubNub: PubNub?
) {
    /**
     * Checks only the enabled flag and a non-blank redirectUri. The other fields are not checked,
     * so hasAllFields is the stricter test.
     */
    fun isOpenIdConnectUsable(): Boolean {
        return openIdConnect.enabled &&
                !openIdConnect.redirectUri.isNullOrBlank()
    }

    data class Policy(
        val version: Int,
        val url: String
    )

    data class Analytics(
        val id: String?,
        val url: String?
    )

    data class PubNub(
        val channelControl: String?,
        val channelControlV2: String?,
        val channelPresence: String?,
        val channelLivestream: String?,
        val subscribeKey: String,
        val prefix: String
    )

    data class OpenIdConnect(
        val clientSecret: String?,
        val clientId: String?,
        val callbackUri: String?,
        val redirectUri: String?,
        val host: String?,
        val buttonLabel: String?,
        val scopes: List<String>,
        val enabled: Boolean
    ) {
        /**
         * True only when all five strings are non-null and contain a non-whitespace character.
         * Scopes, buttonLabel and enabled are ignored, so an empty scopes list still passes.
         */
        fun hasAllFields(): Boolean {
            return clientSecret.isNullOrBlank().not() &&
                    clientId.isNullOrBlank().not() &&
                    callbackUri.isNullOrBlank().not() &&
                    redirectUri.isNullOrBlank().not() &&
                    host.isNullOrBlank().not()
        }
    }
}
