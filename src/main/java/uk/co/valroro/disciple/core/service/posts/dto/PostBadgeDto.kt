/*
 * Pairs one post's id with the badges attached to it.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import uk.co.valroro.disciple.core.kernel.model.value.Badge

data class PostBadgeDto(val postId: String, val badges: List<Badge>)
