/*
 * Builds PubNub clients for publishing or subscribing, and converts between logical channel names
 * and prefixed channel keys. The factory chains Rx lookups: the user id, then the publish key
 * (publishing only), then the first configuration emission. If the configuration has no PubNub
 * section, the Maybe completes empty and no client is built. The resulting context keeps that
 * configuration section beside the client, so channel conversion uses the same prefix and channel
 * names the client was built from.
 */
package uk.co.valroro.lib.pubnub

import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import io.reactivex.Maybe
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

data class PubNubContext(
    val pubNubConfig: Configuration.PubNub,
    val pubNub: PubNub
) {
    class Factory(
        private val getConfiguration: GetConfiguration,
        private val fetchPubNubKey: FetchPubNubKey,
        private val getUserId: GetUserId
    ) {
        /**
         * Each lookup runs only after the previous one emits, so an empty PubNub configuration
         * ends the whole chain empty.
         */
        fun forPublishing(): Maybe<PubNubContext> = getUserId()
            .flatMapMaybe { userId ->
                fetchPubNubKey()
                    .flatMapMaybe { publishKey ->
                        maybePubNubConfig().map { pubnubConfig ->
                            val subscribeKey = pubnubConfig.subscribeKey
                            // Key values are not written to the log
                            Timber.d("MessagingPubnub SUBSCRIBER KEY: [hidden]")
                            Timber.d("MessagingPubnub PUBLISHER  KEY: [hidden]")
                            // The publishing client is configured with both the subscribe key from
                            // configuration and the fetched publish key.
                            val pnConfiguration = PNConfiguration(UserId(userId))
                                .setSubscribeKey(subscribeKey)
                                .setPublishKey(publishKey)
                            val pubNub = PubNub(pnConfiguration)
                            PubNubContext(
                                pubnubConfig,
                                pubNub
                            )
                        }
                    }
            }

        fun forSubscription(): Maybe<PubNubContext> = getUserId()
            .flatMapMaybe { userId ->
                maybePubNubConfig().map { pubnubConfig ->
                    val subscribeKey = pubnubConfig.subscribeKey
                    // Key values are not written to the log
                    Timber.d("MessagingPubnub SUBSCRIBER KEY: [hidden]")
                    // No publish key is set, so this client is configured for subscribing only.
                    val pnConfiguration = PNConfiguration(UserId(userId))
                        .setSubscribeKey(subscribeKey)

                    val pubNub = PubNub(pnConfiguration)
                    PubNubContext(
                        pubnubConfig,
                        pubNub
                    )
                }
            }

        /**
         * Only the current configuration is read. take(1) then firstOrError errors if the source
         * completes without emitting, and a null PubNub section maps to empty.
         */
        private fun maybePubNubConfig(): Maybe<Configuration.PubNub> = getConfiguration()
            .take(1)
            .firstOrError()
            .flatMapMaybe { configuration ->
                val pubnubConfig = configuration.pubNub
                if (pubnubConfig == null) Maybe.empty() else Maybe.just(pubnubConfig)
            }
    }

    /**
     * Value names get the prefix even if blank, while fixed channels return null when
     * unconfigured; e.g. prefix "dev-" and control "control" give "dev-control".
     */
    fun toChannelKey(channel: PubNubClient.ChannelName): String? = when (channel) {
        is PubNubClient.ChannelName.Value -> pubNubConfig.prefix + channel.name
        PubNubClient.ChannelName.Control -> withPrefix(pubNubConfig.channelControl)
        PubNubClient.ChannelName.ControlV2 -> withPrefix(pubNubConfig.channelControlV2)
        PubNubClient.ChannelName.Livestream -> withPrefix(pubNubConfig.channelLivestream)
        PubNubClient.ChannelName.Presence -> withPrefix(pubNubConfig.channelPresence)
    }

    fun toChannelName(channelName: String): PubNubClient.ChannelName {
        // replace strips every occurrence of the prefix, not just a leading one; e.g.
        // "dev-control" becomes "control" and matches Control. Branches are tried in order, so
        // ControlV2 wins if two configured names are equal. Unmatched names become Value without
        // the prefix.
        val channelWithoutPrefix = channelName.replace(pubNubConfig.prefix, "")
        return when (channelWithoutPrefix) {
            pubNubConfig.channelControlV2 -> PubNubClient.ChannelName.ControlV2
            pubNubConfig.channelControl -> PubNubClient.ChannelName.Control
            pubNubConfig.channelLivestream -> PubNubClient.ChannelName.Livestream
            pubNubConfig.channelPresence -> PubNubClient.ChannelName.Presence
            else -> PubNubClient.ChannelName.Value(channelWithoutPrefix)
        }
    }

    /**
     * Null or blank configured names mean the channel is unavailable.
     */
    private fun withPrefix(channel: String?) = if (channel == null || channel.isBlank()) null
    else pubNubConfig.prefix + channel
}
