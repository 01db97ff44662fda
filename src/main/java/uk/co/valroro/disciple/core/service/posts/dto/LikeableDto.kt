/*
 * Pairs a required likeableType with an optional likeableId that defaults to null.
 */
package uk.co.valroro.disciple.core.service.posts.dto

data class LikeableDto(
        val likeableType: String,
        val likeableId: Long? = null
)
