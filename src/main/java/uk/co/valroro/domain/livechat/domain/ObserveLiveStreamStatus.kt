package uk.co.valroro.domain.livechat.domain

import io.reactivex.Observable
import uk.co.valroro.domain.livechat.data.LiveStreamState

/**
 * Returns an Observable which emits the current status of a LiveStream whenever it's received on
 * the control channel.
 */
interface ObserveLiveStreamStatus {
    fun any(): Observable<LiveStreamState>
}
