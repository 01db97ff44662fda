package uk.co.valroro.domain.livechat.domain

import io.reactivex.Observable

/**
 * Returns an Observable which emits the current status of a LiveStream whenever it's received on
 * the control channel.
 */
interface ObserveLiveStreamStatus {
    /**
     * The element type is left unspecified, so callers must cast emissions themselves.
     */
    fun any(): Observable<*>
}
