package uk.co.valroro.feature.configuration.domain

import io.reactivex.Observable
import uk.co.valroro.lib.pubnub.PubNubClient

/**
 * Emits the messages published on the app's updates channel.
 */
interface ObserveUpdatesChannel {
    operator fun invoke(): Observable<PubNubClient.Event.Message>
}
