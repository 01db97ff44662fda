/*
 * Wraps AppAuth's callback-based discovery fetch in an RxJava Single. Each subscription to the
 * Single from fetch starts a new fetchConfiguration. The callback passes its result to
 * onFetchResult, which emits one success or one error.
 */
package uk.co.valroro.feature.sso

import android.net.Uri
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.NoSuchElementException
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration

internal class FetchAuthServiceConfiguration {

    companion object {
        private fun onFetchResult(
                emitter: SingleEmitter<AuthorizationServiceConfiguration>,
                configuration: AuthorizationServiceConfiguration?,
                exception: AuthorizationException?,
        ) {
            // A disposed subscriber gets nothing. The request itself keeps running, because no
            // cancellable is set on the emitter.
            if (!emitter.isDisposed) {
                // A configuration wins even if an exception is also present. When both are null,
                // the Single fails with NoSuchElementException.
                when {
                    configuration != null -> emitter.onSuccess(configuration)
                    exception != null -> emitter.onError(exception)
                    else -> emitter.onError(NoSuchElementException("Failed to receive result from fetchFromUrl"))
                }
            }
        }

        private fun fetchConfiguration(discoveryEndpoint: String,
                                       emitter: SingleEmitter<AuthorizationServiceConfiguration>,
        ) {
            AuthorizationServiceConfiguration.fetchFromUrl(Uri.parse(discoveryEndpoint)) { configuration, exception ->
                onFetchResult(emitter, configuration, exception)
            }
        }
    }

    fun fetch(discoveryEndpoint: String): Single<AuthorizationServiceConfiguration> {
        return Single.create { emitter ->
            fetchConfiguration(discoveryEndpoint, emitter)
        }
    }
}
