/*
 * Holds one hashtag search hit: its text, usage count and optional thumbnail URL.
 */
package uk.co.valroro.disciple.core.service.mentions.dto

data class HashtagSearchItemDto(
    val count: Long,
    val text: String,
    val thumbnailUrl: String?
)
