/*
 * One hashtag entry from either response. Any field may be absent, which leaves it null.
 */
package uk.co.valroro.disciple.core.repository.hashtags.dto

import com.google.gson.annotations.SerializedName

data class HashtagSearchItemDto(
        @SerializedName("count")
        val count: Long? = null,
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("thumbnail_url")
        val thumbnailUrl: String? = null
)
