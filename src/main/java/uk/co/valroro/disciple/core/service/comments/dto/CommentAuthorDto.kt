/*
 * Gson-mapped author of a comment, with each property bound to a snake_case JSON key through
 * @SerializedName. Every property defaults to null, so keys missing from the JSON leave nulls.
 */
package uk.co.valroro.disciple.core.service.comments.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

data class CommentAuthorDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("relationship") val relationship: String? = null,
    @SerializedName("accepts_friends_requests") val acceptsFriendsRequests: Boolean? = null,
    @SerializedName("verified") val verified: Boolean? = null,
    @SerializedName("avatar") val avatar: ImageDto? = null
)
