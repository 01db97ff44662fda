/*
 * Analytics event for a click on an article in search results.
 */
package uk.co.valroro.domain.search.analytics

import uk.co.valroro.feature.analytics.Event

data class SearchArticleClick(
    val session: String,
    val query: String,
    val articleId: String
) : Event() {

    override val name = "search-article-click"

    /**
     * Blank queries, such as "  ", are sent as the text "null".
     */
    override val attributes
        get() = mapOf(
            "session" to session,
            "query" to query.ifBlank { null }.toString(),
            "article_id" to articleId
        )
}
