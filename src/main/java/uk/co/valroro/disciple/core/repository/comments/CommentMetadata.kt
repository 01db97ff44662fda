/*
 * Carries a comment's flags and counters, each with a default, so an instance can be built with no
 * arguments.
 */
package uk.co.valroro.disciple.core.repository.comments

import org.joda.time.DateTime

data class CommentMetadata(
    val edited: Boolean = false,
    val isReply: Boolean = false,
    val published_at: DateTime? = null,
    val liked: Boolean = false,
    val liked_count: Int = 0,
    val aspectRatio: Float? = null,
    val repliesCount: Int = 0
)
