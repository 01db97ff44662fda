/*
 * Response body holding a list of per-post badge entries.
 */
package uk.co.valroro.disciple.core.service.posts.dto

data class PostBadgesResponseDto(val badges: List<PostBadgeDto>)
