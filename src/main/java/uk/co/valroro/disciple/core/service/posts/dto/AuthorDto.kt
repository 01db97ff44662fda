/*
 * Gson model of a post author, with an optional avatar nested as an ImageDto.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName

import uk.co.valroro.feature.image.data.ImageDto

/**
 * Every parameter has a default, so the two flags read false and the rest null when their keys are
 * absent.
 */
data class AuthorDto(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("display_name") val displayName: String? = null,
        @SerializedName("relationship") val relationship: String? = null,
        @SerializedName("accepts_friends_requests") val acceptsFriendsRequests: Boolean = false,
        @SerializedName("verified") val verified: Boolean = false,
        @SerializedName("avatar") val avatar: ImageDto? = null
)
