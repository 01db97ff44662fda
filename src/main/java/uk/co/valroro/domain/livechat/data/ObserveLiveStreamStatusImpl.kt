/*
 * Turns PubNub traffic on the ControlV2 and Presence channels into a stream of LiveStreamState
 * values. any() subscribes through the client, keeps only Message events, and maps each one
 * through the parser and an action-to-state table. Messages that fail to parse or carry an
 * unmapped action produce nothing. The stream URL is read from the latest configuration when each
 * message is mapped, so it follows whatever configuration is current at that moment. The nested
 * Hilt module binds this class as ObserveLiveStreamStatus in the SingletonComponent.
 */
package uk.co.valroro.domain.livechat.data

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.reactivex.Maybe
import io.reactivex.Observable

import javax.inject.Inject

import timber.log.Timber

import uk.co.valroro.disciple.core.service.config.ConfigurationService
import uk.co.valroro.disciple.core.service.messaging.dto.ControlChannelActionDto
import uk.co.valroro.disciple.core.service.messaging.dto.ControlChannelDto
import uk.co.valroro.disciple.core.service.messaging.dto.LiveStreamMessageParser
import uk.co.valroro.disciple.core.service.messaging.dto.LiveStreamStateDto
import uk.co.valroro.domain.livechat.domain.ObserveLiveStreamStatus
import uk.co.valroro.lib.pubnub.PubNubClient

/**
 * Returns an Observable which emits the current status of a LiveStream whenever it's received on
 * the control or presence channel. Messages with an unknown action are skipped.
 */
class ObserveLiveStreamStatusImpl @Inject constructor(
    private val pubNubClient: PubNubClient,
    private val configurationService: ConfigurationService,
    private val liveStreamMessageParser: LiveStreamMessageParser
) : ObserveLiveStreamStatus {

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        abstract fun observeLiveStreamStatus(implementation: ObserveLiveStreamStatusImpl): ObserveLiveStreamStatus
    }

    /**
     * Each call builds a new chain through observeChannels. Maybe.fromCallable turns a null
     * mapping result into an empty Maybe, so dropped messages emit nothing, while an exception
     * thrown during mapping reaches subscribers as an error and ends this Observable.
     */
    override fun any(): Observable<LiveStreamState> = listOf(
        PubNubClient.ChannelName.ControlV2,
        PubNubClient.ChannelName.Presence
    )
        .let(pubNubClient::observeChannels)
        .filter { it is PubNubClient.Event.Message }
        .cast(PubNubClient.Event.Message::class.java)
        .flatMapMaybe { message -> Maybe.fromCallable { message.toLiveStreamState() } }

    /**
     * Returns null when the parser yields nothing or the action is outside the six handled values,
     * and any() drops that null.
     */
    private fun PubNubClient.Event.Message.toLiveStreamState(): LiveStreamState? {
        val msg = value
        Timber.d("pubnub message: channel:${channelName} msg:${msg}")
        val dto = liveStreamMessageParser.parse(msg) ?: return null

        return when (dto.action) {
            ControlChannelActionDto.STREAMING,
            ControlChannelActionDto.BEGIN_STREAM -> dto.toLiveStreamState(LiveStreamStateDto.LIVE)
            ControlChannelActionDto.END_STREAM,
            ControlChannelActionDto.FINISHED_STREAM -> dto.toLiveStreamState(LiveStreamStateDto.OFF)
            ControlChannelActionDto.RESTARTED_STREAM,
            ControlChannelActionDto.PREPARING_STREAM -> dto.toLiveStreamState(LiveStreamStateDto.STANDBY)
            else -> null
        }
    }

    /**
     * streamUrl stays null when the DTO has no streamId or no configuration has been loaded yet;
     * otherwise it is whatever getHdForId returns for that id.
     */
    private fun ControlChannelDto.toLiveStreamState(
        streamState: LiveStreamStateDto
    ): LiveStreamState =
        LiveStreamState(
            type = streamState,
            groupKey = groupId,
            streamId = streamId,
            streamUrl = streamId?.let { configurationService.latestConfiguration.value?.getHdForId(it) }
        )
}
