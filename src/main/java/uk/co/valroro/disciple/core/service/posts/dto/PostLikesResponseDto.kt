/*
 * Lists liking users as AuthorDto entries, alongside pagination metadata for paging.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import uk.co.valroro.disciple.core.service.common.MetaPaginationDto

data class PostLikesResponseDto(val users: List<AuthorDto>, val meta: MetaPaginationDto)
