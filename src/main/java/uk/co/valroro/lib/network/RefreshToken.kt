/*
 * Refreshes an authentication token through one process-wide RxJava pipeline that every
 * RefreshToken instance shares. Each call pushes its SessionsApi and token into a request subject
 * once it is subscribed, then waits on a shared results subject. The pipeline calls refreshSession
 * on the io scheduler and converts the response into an AuthenticationToken. It wraps success or
 * failure in a Result, and the caller takes the first result emitted and rethrows a failure.
 */
package uk.co.valroro.lib.network

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import uk.co.valroro.lib.auth.AuthenticationToken

class RefreshToken(val sessionsApi: SessionsApi) {

    // Pushes the token into the shared refresh pipeline and waits for the first result it emits.
    operator fun invoke(currentToken: AuthenticationToken): Single<AuthenticationToken> =
        RefreshAction.invoke(sessionsApi, currentToken)
            .take(1)
            .firstOrError()
            .map { it.getOrThrow() }

    /**
     * A Kotlin object is created on first access, so its init block starts the pipeline the first
     * time RefreshToken is invoked.
     */
    private object RefreshAction {
        private val refreshRequests = PublishSubject.create<Pair<SessionsApi, AuthenticationToken>>()
        private val refreshResults = PublishSubject.create<Result<AuthenticationToken>>()

        /**
         * Starts already disposed, so the first dispose call in observeTokenRefreshes does
         * nothing.
         */
        private var subscription = Disposables.disposed()

        init {
            observeTokenRefreshes()
        }

        operator fun invoke(
            sessionsApi: SessionsApi,
            currentToken: AuthenticationToken
        ): Observable<Result<AuthenticationToken>> {
            Timber.d("Session:RefreshToken Starting refresh for the old token")
            return refreshResults
                .doOnSubscribe {
                    Timber.d("Session:RefreshToken Pushing refresh for the old token")
                    refreshRequests.onNext(sessionsApi to currentToken)
                }
        }

        private fun observeTokenRefreshes() {
            subscription.dispose()

            subscription = refreshRequests
                .hide()
                .doOnNext {
                    Timber.d("Session:RefreshToken Refreshing old token")
                }
                .flatMapSingle { (sessionsApi, currentToken) ->
                    sessionsApi.refreshSession(
                        currentToken.secretId,
                        currentToken.secret,
                        currentToken.refreshToken,
                        ""
                    )
                        .subscribeOn(Schedulers.io())
                        .map { it.authenticationToken.toAuthenticationToken() }
                        .map { Result.success(it) }
                        .onErrorResumeNext { Single.just(Result.failure(it)) }
                        .doOnSuccess {
                            Timber.d("Session:RefreshToken Result of the new token request, success=${it.isSuccess}")
                        }
                }
                .subscribeBy(
                    onError = {
                        Timber.e(it, "Session:RefreshToken Crashed as we were observing CTA for refresh")
                    },
                    onNext = { refreshResults.onNext(it) }
                )
        }
    }

    companion object
}
