/*
 * Request body that names the user a friend request is sent to.
 */
package uk.co.valroro.disciple.core.repository.friendaccount

import com.google.gson.annotations.SerializedName

data class SendRequestParamsDto(
        @SerializedName("recipient_id")
        val recipientId: Long
)
