/*
 * Exposes device connectivity as Rx streams backed by ReactiveNetwork. The one-shot wait reuses
 * the continuous stream, so both share its mapping, logging and io-thread subscription.
 */
package uk.co.valroro.lib.rx.network

import android.app.Application
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class RxNetworkImpl constructor(
    private val application: Application
) : RxNetwork {

    override fun networkConnectivityChanges(): Observable<Boolean> {
        return ReactiveNetwork
            .observeNetworkConnectivity(application)
            .map { it.available() }
            .doOnNext { Timber.v("networkConnectivityChanges -> $it") }
            .subscribeOn(Schedulers.io())
    }

    override fun whenConnectedToNetwork(): Completable {
        // Completes on the first true value and stays pending while only false values arrive;
        // errors pass through.
        return networkConnectivityChanges()
            .filter { it }
            .take(1)
            .firstElement()
            .ignoreElement()
    }
}
