/*
 * Invite link with id, code, active flag and URL; every field is nullable, so a missing key leaves
 * that property null.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName

data class InviteLink(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("url")
    val url: String?,
)
