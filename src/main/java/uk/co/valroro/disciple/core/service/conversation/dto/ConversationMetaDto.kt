/*
 * Paging metadata from JSON: first and next are strings, totalCount is an integer, and each may be
 * null.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

import com.google.gson.annotations.SerializedName

class ConversationMetaDto(
    @SerializedName("first")
    val first: String? = null,

    @SerializedName("next")
    val next: String? = null,

    @SerializedName("total_count")
    val totalCount: Int? = null
)
