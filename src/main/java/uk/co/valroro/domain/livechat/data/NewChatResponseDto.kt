/*
 * Gson model of the response to creating a chat session.
 */
package uk.co.valroro.domain.livechat.data

import com.google.gson.annotations.SerializedName

class NewChatResponseDto(
    @SerializedName("chat_session") val chatSession: Session? = null
) {
    /**
     * Returns 0 when the session or its id is missing, so a caller can't tell that case from a
     * real id of 0.
     */
    val id: Long
        get() = chatSession?.id ?: 0

    companion object {
        fun create(id: Long) =
            NewChatResponseDto(
                Session(id = id)
            )
    }

    class Session(
        @SerializedName("id") val id: Long? = null
    )
}
