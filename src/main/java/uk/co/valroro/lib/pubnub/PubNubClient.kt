/*
 * Declares the PubNub client contract: publishing, streaming channel events and querying channel
 * occupancy. Channels are either fixed objects or a free-form Value. Every event carries the
 * channel it came from. Companion extensions narrow a stream to one channel or one event type.
 */
package uk.co.valroro.lib.pubnub

import com.google.gson.JsonElement

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface PubNubClient {
  sealed interface ChannelName {
    object Control : ChannelName
    object ControlV2 : ChannelName
    object Livestream : ChannelName
    object Presence : ChannelName
    data class Value(val name: String) : ChannelName
  }

  sealed class Event(open val channelName: ChannelName) {
    data class Message(override val channelName: ChannelName, val value: JsonElement) : Event(channelName)
    /**
     * Passes channel up as the base channelName, so both properties read the same value.
     */
    data class Presence(val channel: ChannelName, val occupancy: Int) : Event(channel)
    data class Connected(override val channelName: ChannelName) : Event(channelName)
    data class Disconnected(override val channelName: ChannelName) : Event(channelName)
  }

  fun publish(channel: PubNubClient.ChannelName, value: Any?): Completable
  fun observeChannels(channels: List<PubNubClient.ChannelName>): Observable<PubNubClient.Event>
  fun hereNow(channels: List<PubNubClient.ChannelName>): Single<List<PubNubClient.Event.Presence>>

  companion object {
    // Declared as an extension in the companion, so callers must import it; it calls
    // observeChannels with a one-element list.
    fun PubNubClient.observeChannel(channel: ChannelName): Observable<Event> =
        observeChannels(listOf(channel))

    // Keeps only events of the requested type
    inline fun <reified E : Event> Observable<Event>.onEvent(): Observable<E> =
        filter { event -> event is E }.cast(E::class.java)
  }
}
