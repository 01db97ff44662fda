/*
 * Wraps a PubNub client in Rx types. Each call first gets a context from the factory: a
 * subscription context for observing and occupancy queries, a publishing context for sending. The
 * context turns caller channel names into channel keys and back. observeChannels attaches a
 * listener and subscribes when its stream is subscribed, then unsubscribes and detaches on
 * dispose, turning SDK callbacks into Event values. publish and hereNow each wrap one async
 * request, and PNStatus.check decides whether the Rx source succeeds or fails.
 */
package uk.co.valroro.lib.pubnub

import com.jakewharton.rxrelay2.PublishRelay
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNOperationType
import com.pubnub.api.models.consumer.PNPublishResult
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult
import com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult
import com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult
import com.pubnub.api.models.consumer.presence.PNHereNowResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import timber.log.Timber
import uk.co.valroro.lib.pubnub.PubNubClient.ChannelName
import uk.co.valroro.lib.pubnub.PubNubClient.Event

class PubNubClientImpl(private val pubNubContextFactory: PubNubContext.Factory) : PubNubClient {

    // Reports an error status with the most specific cause available, otherwise signals success.
    private fun PNStatus.check(onError: (Throwable) -> Unit, onSuccess: () -> Unit) {
        if (isError) {
            val message = errorData?.information
            val cause = errorData?.throwable

            // An error message takes precedence and wraps the throwable as its cause. A bare
            // throwable is passed through unchanged. With neither, a generic IllegalStateException
            // is reported.
            when {
                message != null -> onError(IllegalStateException(message, cause))
                cause != null -> onError(cause)
                else -> onError(IllegalStateException("Unknown error while checking occupancy"))
            }
        } else {
            onSuccess()
        }
    }

    /**
     * Does nothing until the returned stream is subscribed. It then emits Connected and
     * Disconnected from status callbacks, Message from message callbacks and Presence from
     * presence callbacks, and it never completes on its own.
     */
    override fun observeChannels(channelList: List<ChannelName>): Observable<Event> {
        return pubNubContextFactory.forSubscription().flatMapObservable { context ->
            val channels = channelList.associateBy(context::toChannelKey)

            // A PublishRelay never terminates, so the stream ends only by disposal. Events sent
            // while it has no observer are dropped.
            val subject = PublishRelay.create<Event>()

            val callback = object : SubscribeCallback() {
                override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {
                    Timber.d("signal $pnSignalResult")
                }

                override fun file(pubnub: PubNub, pnFileEventResult: PNFileEventResult) {
                    Timber.d("file $pnFileEventResult")
                }

                override fun membership(pubnub: PubNub, pnMembershipResult: PNMembershipResult) {
                    Timber.d("membership $pnMembershipResult")
                }

                override fun status(pubnub: PubNub, pnStatus: PNStatus) {
                    // affectedChannels may be null, in which case nothing is emitted. Keys that
                    // did not come from this call's channelList are skipped, so statuses for other
                    // channels produce no events here.
                    pnStatus.affectedChannels
                        ?.forEach { channelKey ->
                            val channel = channels[channelKey] ?: return@forEach
                            when (pnStatus.operation) {
                                PNOperationType.PNUnsubscribeOperation -> {
                                    Timber.d("UNSUBSCRIBED from: $channelKey")
                                    subject.accept(Event.Disconnected(channel))
                                }
                                PNOperationType.PNSubscribeOperation -> {
                                    Timber.d("SUBSCRIBED to: $channelKey")
                                    subject.accept(Event.Connected(channel))
                                }
                                else -> Timber.d("UNSUPPORTED: $pnStatus")
                            }
                        }
                }

                override fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) {
                    Timber.d("messageAction $pnMessageActionResult")
                }

                override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
                    Timber.d("message $pnMessageResult")
                    // Unlike status and presence, the name comes from context.toChannelName rather
                    // than the channels map. Messages are therefore emitted even for channels
                    // outside this call's channelList.
                    val channel = context.toChannelName(pnMessageResult.channel)
                    subject.accept(Event.Message(channel, pnMessageResult.message))
                }

                override fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {
                    val occupancyAsInt = pnPresenceEventResult.occupancy
                    Timber.d("presence channel=${pnPresenceEventResult.channel} occupancy=$occupancyAsInt")
                    // Presence is emitted only for keys in this call's map. Occupancy is forwarded
                    // as reported.
                    channels[pnPresenceEventResult.channel]?.let { channel: ChannelName ->
                        subject.accept(Event.Presence(channel, occupancyAsInt))
                    }
                }

                override fun uuid(pubnub: PubNub, pnUUIDMetadataResult: PNUUIDMetadataResult) {
                    Timber.d("uuid $pnUUIDMetadataResult")
                }

                override fun channel(pubnub: PubNub, pnChannelMetadataResult: PNChannelMetadataResult) {
                    Timber.d("channel $pnChannelMetadataResult")
                }
            }

            // The keys come from associateBy, so two names that map to the same key collapse into
            // one entry, and the later name in channelList wins.
            val channelKeys = channels.keys.toList()
            val pubnub = context.pubNub

            return@flatMapObservable subject
                .doOnNext { event ->
                    Timber.d("$pubnub event for $channelList is $event")
                }
                .doOnSubscribe {
                    Timber.d("$pubnub addListener for $channelList")
                    // The listener is attached before subscribe runs so that the SUBSCRIBED status
                    // for these channels reaches the callback.
                    pubnub.addListener(callback)
                    // withPresence is what makes presence callbacks arrive for the subscribed
                    // keys.
                    pubnub.subscribe()
                        .channels(channelKeys)
                        .withPresence()
                        .execute()
                }
                .doOnDispose {
                    Timber.d("$pubnub removeListener from $channelList")
                    // Unsubscribe is issued while the listener is still attached, and removal
                    // happens afterwards. The downstream is already disposed, so a Disconnected
                    // status is not delivered to this stream's observer.
                    pubnub.unsubscribe()
                        .channels(channelKeys)
                        .execute()

                    pubnub.removeListener(callback)
                }
        }
    }

    override fun publish(
        channel: ChannelName,
        message: Any?
    ): Completable {
        // Uses the publishing context, not the subscription one.
        return pubNubContextFactory.forPublishing().flatMapCompletable { context ->
            val pubnub = context.pubNub
            val key = context.toChannelKey(channel)

            // A channel that resolves to a null or blank key completes without publishing
            // anything. Callers cannot tell this case from a successful publish, apart from the
            // warning log.
            if (key.isNullOrBlank()) {
                Timber.w("Failed to resolve name for channel: $channel")
                return@flatMapCompletable Completable.complete()
            } else
                return@flatMapCompletable Completable.create { emitter ->
                    pubnub.publish()
                        .channel(key)
                        .message(message)
                        .async { _: PNPublishResult?, pnStatus: PNStatus ->
                            pnStatus.check(
                                onError = emitter::onError,
                                onSuccess = emitter::onComplete
                            )
                        }
                }
        }
    }

    /**
     * Runs a single hereNow request for all resolved keys and returns one Presence per map entry.
     */
    override fun hereNow(channelList: List<ChannelName>): Single<List<Event.Presence>> {
        return pubNubContextFactory.forSubscription().flatMapSingle { context ->
            val channels = channelList.associateBy(context::toChannelKey)
            val channelKeys = channels.keys.toList()

            // Occupancy falls back to 0 when the result, its channel map or a channel's entry is
            // missing. For example, with names A to "a" and B to "b", and a result holding only
            // "a" with occupancy 3, the output is [Presence(A, 3), Presence(B, 0)].
            return@flatMapSingle Single.create { emitter: SingleEmitter<List<Event.Presence>> ->
                context.pubNub
                    .hereNow()
                    .channels(channelKeys)
                    .async { result: PNHereNowResult?, pnStatus: PNStatus ->
                        pnStatus.check(
                            onError = emitter::onError,
                            onSuccess = {
                                val presences = channels.map { (channelKey, channelName) ->
                                    Event.Presence(
                                        channel = channelName,
                                        occupancy = result?.channels?.get(channelKey)?.occupancy ?: 0
                                    )
                                }
                                emitter.onSuccess(presences)
                            }
                        )
                    }
            }
        }
    }
}
