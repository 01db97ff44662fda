/*
 * Turns the raw event stream from the updates channel into a stream of conversation messages. Each
 * event's JSON string is parsed once as a generic object to keep only events whose "type" is
 * "message". Events that pass are parsed again into a notification response whose `object` is
 * converted to a ConversationMessage. flatMapMaybe drops any event that yields no message.
 */
package uk.co.valroro.domain.messages

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import uk.co.valroro.disciple.core.repository.account.converters.AccountConverter
import uk.co.valroro.disciple.core.repository.account.model.entity.UserNewMessageNotificationResponse
import uk.co.valroro.disciple.core.repository.conversation.model.ConversationMessage
import uk.co.valroro.feature.configuration.domain.ObserveUpdatesChannel
import uk.co.valroro.lib.pubnub.PubNubClient

class ObserveMessagesNotifications(private val observeUpdatesChannel: ObserveUpdatesChannel,
                                   private val accountConverter: AccountConverter,
                                   private val gson: Gson) {

    operator fun invoke(): Observable<ConversationMessage> {
        return observeUpdatesChannel.invoke()
                .filter(::filterMessageEvents)
                .flatMapMaybe(::mapToMaybeSource)
    }

    private fun filterMessageEvents(event: PubNubClient.Event.Message) : Boolean {
        // For example, {"type":"message"} passes, while a missing key or a JSON null type gives
        // null and is filtered out.
        val type = gson.fromJson(event.value, JsonObject::class.java).get("type")?.takeUnless { it.isJsonNull }?.getAsString()
        return type == "message"
    }

    private fun mapToMaybeSource(event: PubNubClient.Event.Message) : MaybeSource<ConversationMessage> {
        return gson.fromJson(event.value, UserNewMessageNotificationResponse::class.java).run {
            // If `object` is absent, the callable returns null, the Maybe completes empty and the
            // event produces nothing.
            Maybe.fromCallable { `object`?.let { accountConverter.convertMessage(it) } }
        }
    }
}
