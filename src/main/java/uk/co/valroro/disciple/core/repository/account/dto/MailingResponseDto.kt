/*
 * Wraps the list of mailing entries found under the JSON key mailing_lists.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName

data class MailingResponseDto(
    @SerializedName("mailing_lists")
    val mailingLists: List<MailingItemDto>
)
