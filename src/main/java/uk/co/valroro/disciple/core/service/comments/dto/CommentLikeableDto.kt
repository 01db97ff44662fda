/*
 * Pairs a required likeable type with an optional id. Without @SerializedName, Gson keys follow
 * the property names.
 */
package uk.co.valroro.disciple.core.service.comments.dto

data class CommentLikeableDto(
    val likeableType: String,
    val likeableId: Long? = null
)
