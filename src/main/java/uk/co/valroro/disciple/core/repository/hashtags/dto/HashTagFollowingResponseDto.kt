/*
 * Gson-mapped body of the followed-hashtags response, holding hashtag items plus pagination meta.
 * Either field stays null when it is absent.
 */
package uk.co.valroro.disciple.core.repository.hashtags.dto

import com.google.gson.annotations.SerializedName

import uk.co.valroro.disciple.core.service.common.MetaPaginationDto

data class HashTagFollowingResponseDto(
        @SerializedName("hashtags")
        val hashtags: List<HashtagSearchItemDto>? = null,
        @SerializedName("meta")
        val meta: MetaPaginationDto? = null
)
