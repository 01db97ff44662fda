/*
 * Gson-mapped conversation record. Every field is nullable with a null default, so absent JSON
 * keys stay null.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

import com.google.gson.annotations.SerializedName

data class ConversationDto(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("locked")
    val locked: Boolean? = null,

    @SerializedName("memberships")
    val memberships: List<MembershipDto>? = null,

    @SerializedName("last_message")
    val lastMessage: MessageDto? = null
)
