/*
 * Exchanges an AppAuth access token for the app's own login response by posting it to the callback
 * URI from the app configuration. Only the first configuration emission is used, and a Retrofit
 * Api instance is created for each exchange.
 */
package uk.co.valroro.feature.sso

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.openid.appauth.TokenResponse
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.network.LoginResponseDto

internal class OpenidConnect(private val getConfiguration: GetConfiguration, private val retrofit: Retrofit) {

    internal fun exchangeToken(tokenResponse: TokenResponse): Single<LoginResponseDto> {
        // firstOrError fails the Single if the configuration stream ends without emitting.
        // Exceptions thrown inside flatMap reach the subscriber as errors. Because of subscribeOn,
        // the configuration read and the HTTP call both start on the io scheduler.
        return getConfiguration()
            .firstOrError()
            .flatMap { configuration ->
                val callBackUri = configuration.openIdConnect.callbackUri
                    ?: throw IllegalArgumentException("missing callBackUri in ${configuration.openIdConnect}")

                val accessToken = tokenResponse.accessToken
                    ?: throw IllegalArgumentException("accessToken should not be null")

                return@flatMap OpenIdRequest(accessToken).let { request ->
                    retrofit.create(Api::class.java)
                        .openidConnect(callBackUri, request)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    internal interface Api {
        @POST
        fun openidConnect(@Url url: String, @Body request: OpenIdRequest): Single<LoginResponseDto>
    }

    /**
     * Gson's SerializedName gives the token the JSON field name access_token.
     */
    internal class OpenIdRequest(@SerializedName("access_token") private val accessToken: String)
}
