/*
 * Holds the fields for editing a group post: content, schedule, mentions and the admin flags it
 * shares with post creation.
 */
package uk.co.valroro.feature.post.domain

import java.time.ZonedDateTime

data class UpdatePostOptions(
    val groupKey: String,
    val postId: String? = null,
    val content: CharSequence? = null,
    val scheduledAt: ZonedDateTime? = null,
    val mentions: List<String> = emptyList(),
    override val subscriberOnly: Boolean? = null,
    override val sharingDisabled: Boolean? = null
) : GroupAdminOptions
