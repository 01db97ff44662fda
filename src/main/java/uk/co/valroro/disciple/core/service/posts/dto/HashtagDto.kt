/*
 * Holds a hashtag's text with its list of indices, both null when their keys are missing.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName

data class HashtagDto(
    @SerializedName("text") val text: String? = null,
    @SerializedName("indices") val indices: List<Int>? = null
)
