package uk.co.valroro.lib.rx.network

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Connectivity observed as Rx streams.
 */
interface RxNetwork {

    /**
     * The [Observable] emits `true` values while connected
     * to a network and `false` while disconnected.
     * */
    fun networkConnectivityChanges(): Observable<Boolean>

    /**
     * Delays the execution until connected to a network connection
     * through [Completable].
     * */
    fun whenConnectedToNetwork(): Completable

}
