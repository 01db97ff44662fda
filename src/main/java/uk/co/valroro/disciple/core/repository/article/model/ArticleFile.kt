/*
 * Describes a published file with a Joda DateTime timestamp. Title, summary and both URLs are
 * nullable, so callers must handle their absence.
 */
package uk.co.valroro.disciple.core.repository.article.model

import org.joda.time.DateTime

data class ArticleFile(
        val id: Long,
        val title: String?,
        val summary: String?,
        val publishedAt: DateTime,
        val publicUrl: String?,
        val displayUrl: String?,
        val commentable: Boolean,
        val likeable: Boolean
)
