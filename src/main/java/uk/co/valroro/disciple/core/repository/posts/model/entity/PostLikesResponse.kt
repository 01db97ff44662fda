/*
 * Holds a list of Friend users plus MetaPaginationDto paging metadata for one response.
 */
package uk.co.valroro.disciple.core.repository.posts.model.entity

import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.service.common.MetaPaginationDto

data class PostLikesResponse(
    val users: List<Friend>,
    val meta: MetaPaginationDto
)
