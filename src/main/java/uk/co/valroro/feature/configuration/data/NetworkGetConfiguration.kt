/*
 * Fetches the remote configuration over Retrofit and turns the nullable transfer object into the
 * domain Configuration. Each invoke issues the GET request and emits the single mapped result as
 * an Observable. Absent flags become false, and absent OpenID Connect fields stay null except
 * scopes and enabled. The legal documents and PubNub settings are kept only when their required
 * fields are present.
 */
package uk.co.valroro.feature.configuration.data

import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.paywall.data.SubscriptionScope
import uk.co.valroro.lib.okhttp3.annotation.MaxAge
import uk.co.valroro.lib.okhttp3.annotation.MaxStale

class NetworkGetConfiguration(retrofit: Retrofit) : GetConfiguration {

    /**
     * The Retrofit proxy is created once per instance and shared by every invoke call.
     */
    private val api = retrofit.create(Api::class.java)

    override fun invoke(): Observable<Configuration> {
        return api.configuration()
            .map {
                Configuration(
                    registrationInvitationOnly = it.registrationInvitationOnly ?: false,
                    postsSearchEnabled = it.postSearch ?: false,
                    subscriptionsEnabled = it.subscriptionsEnabled ?: false,
                    forcedTrialEnabled = it.forcedTrialEnabled ?: false,
                    walkthroughEnabled = it.walkthrough?.enabled ?: false,
                    loginUsingMagicLinks = it.loginUsingMagicLinks ?: false,
                    openIdConnect = Configuration.OpenIdConnect(
                        clientSecret = it.openIdConnect?.clientSecret,
                        clientId = it.openIdConnect?.clientId,
                        callbackUri = it.openIdConnect?.callbackUri,
                        redirectUri = it.openIdConnect?.redirectUri,
                        host = it.openIdConnect?.host,
                        buttonLabel = it.openIdConnect?.buttonLabel,
                        scopes = it.openIdConnect?.scopes.orEmpty().toList(),
                        enabled = it.openIdConnect?.enabled ?: false
                    ),
                    livestream = it.livestream ?: SubscriptionScope,
                    privacyPolicy = mapPrivacyPolicy(it.legal?.privacyPolicy),
                    termsConditions = mapPrivacyPolicy(it.legal?.termsConditions),
                    onboarding = mapPrivacyPolicy(it.legal?.onboarding),
                    pubNub = mapPubNub(it.pubnub),
                    analytics = Configuration.Analytics(
                        id = it.analytics?.id,
                        url = it.analytics?.url
                    )
                )
            }
            .toObservable()
    }


    /**
     * Serves the privacy policy, terms and onboarding entries alike, since all three share the
     * PrivacyPolicy shape.
     */
    private fun mapPrivacyPolicy(it: ConfigDto.Legal.PrivacyPolicy?) = it.toPrivacyPolicy()

    /**
     * A policy needs a non-blank url, and a missing version becomes 0. So a url "x" with no
     * version gives Policy(0, "x"), while a blank url gives null.
     */
    private fun ConfigDto.Legal.PrivacyPolicy?.toPrivacyPolicy(): Configuration.Policy? {
        if (this == null) return null
        val url = this.url
        if (url.isNullOrBlank()) return null
        val version = this.version ?: 0
        return Configuration.Policy(version, url)
    }

    private fun mapPubNub(it: ConfigDto.Pubnub?) = it?.toPubNub()

    /**
     * Both subscribeKey and prefix must be non-blank for PubNub settings to exist, while the
     * channel names are passed through as they are.
     */
    private fun ConfigDto.Pubnub?.toPubNub(): Configuration.PubNub? {
        if (this == null) return null
        if (subscribeKey.isNullOrBlank()) return null
        if (prefix.isNullOrBlank()) return null
        return Configuration.PubNub(
            channelControl = channelControl,
            channelControlV2 = channelControlV2,
            channelPresence = channelPresence,
            channelLivestream = channelLivestream,
            subscribeKey = subscribeKey,
            prefix = prefix
        )
    }

    interface Api {
        @GET("/api/v1/configuration")
        @MaxAge(until = 1, unit = TimeUnit.SECONDS)
        @MaxStale(until = 90, unit = TimeUnit.DAYS)
        fun configuration(): Single<ConfigDto>
    }
}
