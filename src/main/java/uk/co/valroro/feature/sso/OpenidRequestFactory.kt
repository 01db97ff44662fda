/*
 * Builds AppAuth requests for an OpenID Connect authorization-code sign-in from the app's
 * configuration. Both public methods go through fetchOpenIdConfiguration, which reads the first
 * emitted configuration, reloads it once if the OpenID settings are incomplete, then fetches the
 * provider's discovery document from the configured host. create builds the authorization request,
 * and createTokenRequest exchanges the code from the response to that request. A missing client
 * id, redirect URI or host makes requireNotNull throw inside the Rx chain, so the returned Single
 * fails with IllegalArgumentException.
 */
package uk.co.valroro.feature.sso

import android.net.Uri
import io.reactivex.Single
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.invalidateCache

internal class OpenidRequestFactory(
    private val getConfiguration: GetConfiguration,
    private val checkRedirectUri: CheckRedirectUri,
    private val fetchAuthServiceConfiguration: FetchAuthServiceConfiguration
) {

    /**
     * The redirect URI is passed to checkRedirectUri.checkHandled before it is parsed, and the
     * scopes come straight from the configuration.
     */
    fun create(): Single<AuthorizationRequest> {
        return this.fetchOpenIdConfiguration().map { (connect, authServiceConfiguration) ->
            AuthorizationRequest.Builder(
                authServiceConfiguration,
                requireNotNull(connect.clientId, { "client_id".describeNullProperty() }),
                "code",
                Uri.parse(requireNotNull(connect.redirectUri, { "mobile_redirect_uri".describeNullProperty() })
                    .also { redirectUri -> checkRedirectUri.checkHandled(redirectUri) })
            ).setScopes(connect.scopes).build()
        }
    }

    /**
     * Client id, redirect URI, scope, code verifier and nonce are copied from the original
     * authorization request so both legs of the exchange match; client_secret is sent only when
     * configured, otherwise no extra parameters are added.
     */
    fun createTokenRequest(authResponse: AuthorizationResponse): Single<TokenRequest> {
        return this.fetchOpenIdConfiguration().map { (connect, authServiceConfiguration) ->
            TokenRequest.Builder(
                authServiceConfiguration,
                authResponse.request.clientId
            ).setRedirectUri(authResponse.request.redirectUri)
                .setScope(authResponse.request.scope)
                .setCodeVerifier(authResponse.request.codeVerifier)
                .setGrantType("authorization_code")
                .setNonce(authResponse.request.nonce)
                .setAuthorizationCode(authResponse.authorizationCode)
                .setAdditionalParameters(
                    connect.clientSecret?.let { mapOf("client_secret" to it) }
                        ?: emptyMap()
                ).build()
        }
    }

    private fun fetchCommunityOpenIdConfiguration(): Single<Configuration.OpenIdConnect> {
        return getConfiguration()
            .firstOrError()
            .flatMap { config ->
                val openIdConnect = config.openIdConnect
                if (openIdConnect.hasAllFields()) {
                    Single.just(openIdConnect)
                } else {
                    // Cached settings are incomplete, so drop them and load the configuration again
                    getConfiguration.invalidateCache()
                    // The reloaded settings are not checked with hasAllFields again, so a field
                    // that is still missing surfaces later at a requireNotNull call.
                    getConfiguration().firstOrError().flatMap { freshConfig -> Single.just(freshConfig.openIdConnect) }
                }
            }
    }

    private fun fetchOpenIdConfiguration(): Single<Pair<Configuration.OpenIdConnect, AuthorizationServiceConfiguration>> {
        return this.fetchCommunityOpenIdConfiguration().flatMap { openIdConnect ->
            val hostname = requireNotNull(openIdConnect.host, { "host".describeNullProperty() })
            fetchAuthServiceConfiguration.fetch("https://$hostname/.well-known/openid-configuration")
                .map { openIdConnect to it }
        }
    }

    /**
     * The receiver is the configuration key, so "host" yields "host is null ensure that...".
     */
    private fun String.describeNullProperty(): String =
        "$this is null ensure that you have properly configured SSO in the console"

}
