/*
 * Wraps the list of hashtag hits that a hashtag search returns.
 */
package uk.co.valroro.disciple.core.service.mentions.dto

data class SearchHashtagsResponseDto(
    val hashtags: List<HashtagSearchItemDto>
)
