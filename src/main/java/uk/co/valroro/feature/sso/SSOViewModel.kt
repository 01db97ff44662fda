/*
 * Runs an OpenID Connect sign-in for a screen and reports each stage through LiveData: the sign-in
 * button label, the built authorization request, and whether a token was obtained. The caller
 * first calls createAuthRequest and launches the request it receives. It then passes the resulting
 * AuthorizationResponse to registerAuthorizationResponse. That method trades the code for a
 * TokenResponse, exchanges it through openidConnect, and stores the token in loginDataVault.
 * Subscriptions live in disposables or authDisposable until onCleared releases them.
 */
package uk.co.valroro.feature.sso

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import timber.log.Timber
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.auth.authToken

@HiltViewModel
internal class SSOViewModel @Inject constructor(
    application: Application,
    getConfiguration: GetConfiguration,
    private val openidConnect: OpenidConnect,
    private val openidRequestFactory: OpenidRequestFactory,
    private val loginDataVault: LoginDataVault,
    private val authorizationServiceFactory: AuthorizationServiceFactory,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Starts as an already-disposed handle so the first createAuthRequest can call dispose on it
     * without a null check.
     */
    private var authDisposable = Disposables.disposed()

    private val authRequestMutable = MutableLiveData<Result<AuthorizationRequest>>()
    private val authRequestLiveData: LiveData<Result<AuthorizationRequest>> = authRequestMutable
    val authRequestData get() = authRequestLiveData

    private val tokenMutable = MutableLiveData<Result<Unit>>()
    private val tokenLiveData: LiveData<Result<Unit>> = tokenMutable
    val tokenData get() = tokenLiveData

    private val labelMutable = MutableLiveData<String>()
    private val labelLiveData: LiveData<String> = labelMutable
    val labelData get() = labelLiveData

    init {
        val fallbackSSOLabel = application.getString(R.string.fallback_sso_label)

        // Only the first configuration emission is used; a missing label or a failed lookup both
        // yield the fallback, so subscribers receive a label rather than an error.
        getConfiguration()
            .firstOrError()
            .map { it.openIdConnect.buttonLabel ?: fallbackSSOLabel }
            .onErrorReturn { fallbackSSOLabel }
            .subscribeBy(
                onError = Timber::e,
                onSuccess = labelMutable::postValue,
            ).addTo(disposables)
    }

    fun createAuthRequest() {
        // Cancels any request still in flight, so only the latest call posts to authRequestData.
        authDisposable.dispose()

        authDisposable = openidRequestFactory.create().subscribeBy(
            onError = {
                authRequestMutable.postValue(Result.failure(it))
                Timber.e(it)
            },
            onSuccess = {
                authRequestMutable.postValue(Result.success(it))
            }
        )
    }

    /**
     * Returns a cold Single; nothing is requested until it is subscribed, which
     * registerAuthorizationResponse does.
     */
    fun fetchAuthToken(response: AuthorizationResponse): Single<TokenResponse> =
        openidRequestFactory.createTokenRequest(response)
            .flatMap { request ->
                createTokenSingle(request)
            }

    // Wraps the callback-based token request; the service is disposed when the subscription is
    private fun createTokenSingle(request: TokenRequest): Single<TokenResponse> = Single.create { emitter ->
        val service = authorizationServiceFactory.create()
        // Releases the service if the subscriber disposes before the callback arrives.
        emitter.setCancellable { service.dispose() }

        // The isDisposed check drops a result that arrives after cancellation instead of emitting
        // to a finished subscriber.
        service.performTokenRequest(request) { response, exception ->
            if (!emitter.isDisposed) {
                response?.let { emitter.onSuccess(it) }
                exception?.let { emitter.onError(it) }
            }
        }
    }

    /**
     * Each call adds another subscription to disposables without cancelling earlier ones. A
     * failure at any step, whether the token request, the exchange or the mapping, ends up as a
     * failure in tokenData.
     */
    fun registerAuthorizationResponse(authResponse: AuthorizationResponse) {
        // There are only 2 things that might happen:
        // 1. Success 2. Error
        fetchAuthToken(authResponse)
            .flatMap {
                // Runs only after the token request succeeded, and the vault write below finishes
                // before success is posted.
                openidConnect.exchangeToken(it)
            }
            .map { it.authenticationToken.toAuthenticationToken() }
            .doOnSuccess { token ->
                loginDataVault.authToken = token
                // This notes in the debug log that the token was saved, without its value.
                Timber.d("Saved app auth token")
            }
            .ignoreElement()
            .subscribeBy(
                onError = {
                    tokenMutable.postValue(Result.failure(it))
                    Timber.e(it)
                },
                onComplete = {
                    tokenMutable.postValue(Result.success(Unit))
                }
            ).addTo(disposables)
    }

    /**
     * Stops both the pending authorization request and any token flow, so no LiveData is posted
     * after the ViewModel is gone.
     */
    override fun onCleared() {
        authDisposable.dispose()
        disposables.clear()
    }
}
