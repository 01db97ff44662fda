/*
 * Holds a chat message ready for display.
 */
package uk.co.valroro.domain.livechat.data

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

data class ChatMessage(
    val user: String,
    val message: String,
    val timeToken: Long
) : WithEntityId {
    /**
     * The id joins the three fields as text, so user "ann", message "hi" and timeToken 5 give
     * "annhi5".
     */
    override val id: String = user + message + timeToken
}
