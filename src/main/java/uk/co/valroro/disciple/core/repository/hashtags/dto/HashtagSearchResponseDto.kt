/*
 * Gson-mapped search response. A missing hashtags key leaves the list null.
 */
package uk.co.valroro.disciple.core.repository.hashtags.dto

import com.google.gson.annotations.SerializedName

data class HashtagSearchResponseDto(
        @SerializedName("hashtags")
        val hashtags: List<HashtagSearchItemDto>? = null
)
