/*
 * Gson shape of a chat message author; every field is nullable, so any key may be absent from the
 * JSON.
 */
package uk.co.valroro.domain.livechat.data

import com.google.gson.annotations.SerializedName

data class AuthorDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("verified") val verified: Boolean? = null,
    @SerializedName("avatar_url") val avatarUrl: String? = null
)
