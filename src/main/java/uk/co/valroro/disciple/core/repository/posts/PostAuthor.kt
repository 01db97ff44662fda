/*
 * Holds a post's author details; id satisfies WithEntityId, while avatar and badges stay
 * reassignable, badges starting empty.
 */
package uk.co.valroro.disciple.core.repository.posts

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.Badge
import uk.co.valroro.feature.image.ui.Image

data class PostAuthor(
    override val id: String,
    val displayName: String,
    val verified: Boolean,
    var avatar: Image?,
    var badges: List<Badge> = emptyList()
) : WithEntityId
