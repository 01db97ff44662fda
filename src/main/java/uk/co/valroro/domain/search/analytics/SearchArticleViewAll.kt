/*
 * Analytics event for the see-all action on search-result articles.
 */
package uk.co.valroro.domain.search.analytics

import uk.co.valroro.feature.analytics.Event

data class SearchArticleViewAll(
    val session: String,
    val query: String,
    val articleId: String = "0"
) : Event() {

    override val name = "search-article-view-all"

    /**
     * A blank query is sent as "null", and articleId is "0" unless a caller passes one.
     */
    override val attributes
        get() = mapOf(
            "session" to session,
            "query" to query.ifBlank { null }.toString(),
            "article_id" to articleId
        )
}
