/*
 * One mailing list entry: a numeric id, a name, and whether the user has opted out of it.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName

data class MailingItemDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("opt_out")
    val optOut: Boolean
)
