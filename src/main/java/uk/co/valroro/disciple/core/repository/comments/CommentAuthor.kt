/*
 * Describes who wrote a comment: the id fulfils WithEntityId, and only avatar can be reassigned
 * after construction.
 */
package uk.co.valroro.disciple.core.repository.comments

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

data class CommentAuthor(
    override val id: String,
    val displayName: String,
    val verified: Boolean,
    var avatar: String?
) : WithEntityId
