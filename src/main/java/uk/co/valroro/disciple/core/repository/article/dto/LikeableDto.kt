/*
 * Pairs a likeable type name with an id, both nullable and bound to snake_case JSON keys.
 */
package uk.co.valroro.disciple.core.repository.article.dto

import com.google.gson.annotations.SerializedName

data class LikeableDto(
    @SerializedName("likeable_type") val likeableType: String? = null,
    @SerializedName("likeable_id") val likeableId: Long? = null
)
