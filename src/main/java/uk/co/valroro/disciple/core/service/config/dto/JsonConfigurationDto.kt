/*
 * Gson maps the configuration JSON onto these nullable properties through their snake_case keys,
 * and each property defaults to null, so a missing key leaves it null. The nested SentryDto reads
 * the Sentry on/off flag and the trace sample rate in the same way.
 */
package uk.co.valroro.disciple.core.service.config.dto

import com.google.gson.annotations.SerializedName

data class JsonConfigurationDto(
    @SerializedName("free_application")
    val freeApplication: Boolean? = null,
    @SerializedName("friends_and_messaging_enabled")
    val friendsAndMessagingEnabled: Boolean? = null,
    @SerializedName("onboarding_video_url")
    val onboardingVideoUrl: String? = null,
    @SerializedName("sentry")
    val sentry: SentryDto? = null,
    @SerializedName("enterprise_distribution")
    val enterpriseDistribution: Boolean? = null
) {
    /**
     * Both values are null when the "sentry" object leaves them out, so callers must choose their
     * own fallbacks.
     */
    data class SentryDto(
        @SerializedName("enabled")
        val enabled: Boolean? = null,
        @SerializedName("traces_sample_rate")
        val tracesSampleRate: Double? = null
    )
}
