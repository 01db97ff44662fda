/*
 * Attaches the stored token to each request. When the server answers 403, it refreshes the token
 * once, stores it and retries. With no stored token, requests go through unchanged. Refreshes
 * block the calling thread and run one at a time under a lock shared by every instance. A second
 * 403 with the fresh token, or a 403 from the refresh itself, signals the session observer and
 * wipes the stored login data.
 */
package uk.co.valroro.lib.network

import java.net.HttpURLConnection.HTTP_FORBIDDEN
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.auth.SessionObserver
import uk.co.valroro.lib.auth.authToken

internal class AuthInterceptor(
    private val loginDataVault: LoginDataVault,
    private val refreshToken: RefreshToken,
    private val sessionObserver: SessionObserver
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read on every call, so a token that another request saved or cleared takes effect on the
        // next one.
        val currentToken = loginDataVault.authToken
        val request = chain.request()
        return if (currentToken == null) {
            Timber.d("Session:AuthInterceptor No token making call as it is url=${request.url}")
            chain.proceed(chain.request())
        } else {
            Timber.d("Session:AuthInterceptor Found token making call with it for url=${request.url}")
            proceedWithToken(chain, currentToken)
        }
    }

    private fun proceedWithToken(chain: Interceptor.Chain, currentToken: AuthenticationToken): Response {
        val request = chain.request()

        var response = proceedWithAuth(chain, currentToken)

        if (response.code == HTTP_FORBIDDEN) {
            // only 1 retry
            Timber.d("Session:AuthInterceptor First request failed with 403 url=${request.url}")
            // The new token is saved before the retry, so requests that start while this one is in
            // flight pick it up.
            val freshToken = fetchFreshToken(currentToken)
            // The first response is closed before proceeding again so that its connection is
            // released.
            response.close()
            loginDataVault.authToken = freshToken
            Timber.d("Session:AuthInterceptor Received fresh token url=${request.url}")

            // new request with new token
            response = proceedWithAuth(chain, freshToken)

            // if we still get a forbidden response we cannot proceed, so sign off
            if (response.code == HTTP_FORBIDDEN) {
                Timber.d("Session:AuthInterceptor Second request with fresh token failed for url=${request.url}")

                clearSession()
            }
        }
        return response
    }

    private fun fetchFreshToken(currentToken: AuthenticationToken): AuthenticationToken {
        // Locks on the companion object, so refreshes from all instances and threads run one at a
        // time.
        synchronized(AuthInterceptor) {
            try {
                // Blocks this thread until the refresh call yields its result.
                return refreshToken(currentToken)
                    .blockingGet()!!
            } catch (ohShoot: HttpException) {
                // A 403 here means the refresh was rejected as well, so the session ends; every
                // HTTP error is still rethrown to the caller.
                if (ohShoot.code() == HTTP_FORBIDDEN) {
                    clearSession()
                }
                throw ohShoot
            }
        }
    }

    private fun clearSession() {
        // Notifies the observer, then wipes the vault; from then on intercept finds no token and
        // sends requests without auth headers.
        sessionObserver.signalUnauthenticated()
        loginDataVault.clear()
    }

    private fun proceedWithAuth(
        chain: Interceptor.Chain,
        authToken: AuthenticationToken
    ): Response =
        chain.proceed(authToken.applyHeaders(chain.request()))

    // shared lock for token refreshes
    companion object
}
