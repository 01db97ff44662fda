/*
 * Streams messages from the PubNub updates channel named in the latest startup response.
 */
package uk.co.valroro.feature.configuration.data

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Observable
import uk.co.valroro.disciple.core.repository.startup.StartupRepository
import uk.co.valroro.feature.configuration.domain.ObserveUpdatesChannel
import uk.co.valroro.lib.pubnub.PubNubClient

internal class ObserveUpdatesChannelImpl(
    private val pubNubClient: PubNubClient,
    private val startupRepository: StartupRepository
) : ObserveUpdatesChannel {

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module

    override fun invoke(): Observable<PubNubClient.Event.Message> {
        // With no stored startup response, or no updatesChannel in it, the result completes at
        // once without touching PubNub.
        val updatesChannel = startupRepository
            .latestStartupResponse()
            ?.updatesChannel
            ?: return Observable.empty()
        // Only Message events pass, so other event types on the channel are dropped, and cast
        // narrows the element type.
        return pubNubClient.observeChannels(listOf(PubNubClient.ChannelName.Value(updatesChannel)))
            .filter { it is PubNubClient.Event.Message }
            .cast(PubNubClient.Event.Message::class.java)
    }
}
