/*
 * Turns a chat message DTO into a ChatMessage, filling in gaps in the server data.
 */
package uk.co.valroro.domain.livechat.data

import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import javax.inject.Inject
import timber.log.Timber

class ChatMessageConverter @Inject constructor() {
    fun convertChatMessage(entry: ChatMessageDto): ChatMessage? {
        val user = entry.author?.displayName
        // A missing content becomes an empty message instead of dropping the entry.
        val message = entry.content ?: ""
        val time =
            try {
                entry.sentAt?.let {
                    ZonedDateTime.parse(it)
                }
            } catch (e: DateTimeParseException) {
                // If sentAt cannot be parsed, the error is logged and the current time is used
                // instead.
                Timber.e(e, "Failed to parse date time: $entry")
                ZonedDateTime.now()
            }
        // A missing sentAt also falls back to now; the result is epoch milliseconds.
        val timeToken = (time ?: ZonedDateTime.now()).toInstant().toEpochMilli()
        // No author or display name means no message: the method returns null.
        return user?.let(
          {ChatMessage(user = it, message = message, timeToken = timeToken)}
        )
    }
}
