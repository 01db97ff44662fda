/*
 * Contract for finding mention candidates: hashtags matching text and users matching a display
 * name, optionally scoped to a post id.
 */
package uk.co.valroro.disciple.core.repository.mentions

import io.reactivex.Single

import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.repository.mentions.model.HashtagSearchItem

interface MentionsRepository {
    fun searchHashtags(text: String): Single<List<HashtagSearchItem>>
    fun searchUsers(displayName: String, postId: String?): Single<List<Friend>>
}
