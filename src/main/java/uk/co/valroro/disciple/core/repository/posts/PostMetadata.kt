/*
 * Holds a post's metadata (flags, counts, dates and links) in a data class; only comments_count is
 * a var, so it alone can change after construction.
 */
package uk.co.valroro.disciple.core.repository.posts

import org.joda.time.DateTime

/**
 * Each Boolean defaults to false, and published_at, groupKey and groupName default to null, so
 * callers must supply wall, public_url and the three counts.
 */
data class PostMetadata(
        val wall: String,
        val edited: Boolean = false,
        val exclusive: Boolean = false,
        val published_at: DateTime? = null,
        val public_url: String,
        val sponsored: Boolean = false,
        val liked: Boolean = false,
        val likeable: Boolean = false,
        val liked_count: Int,
        val commentable: Boolean = false,
        var comments_count: Int,
        val share_links_count: Int,
        val shareable: Boolean = false,
        val reportable: Boolean = false,
        val groupKey: String? = null,
        val groupName: String? = null,
        val pinned: Boolean = false,
        val draft: Boolean = false
)
