/*
 * Holds the invite link read from the JSON "invite_link" key, which may be null.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName

data class AccountInviteLinkDto(

    @SerializedName("invite_link")
    val inviteLink: InviteLink?
)
