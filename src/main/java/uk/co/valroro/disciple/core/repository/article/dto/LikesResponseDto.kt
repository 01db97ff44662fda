/*
 * Gson fills likes from a JSON "likes" array; if that key is absent, likes stays null.
 */
package uk.co.valroro.disciple.core.repository.article.dto

import com.google.gson.annotations.SerializedName

data class LikesResponseDto(@SerializedName("likes") val likes: List<LikeableDto>? = null)
