/*
 * Carries the list of LikeableDto entries under "likes", with no default given.
 */
package uk.co.valroro.disciple.core.service.posts.dto

data class LikesResponseDto(val likes: List<LikeableDto>)
