/*
 * Wraps a single PostDto under the field post.
 */
package uk.co.valroro.disciple.core.service.posts.dto

data class PostResponseDto(
    val post: PostDto
)
