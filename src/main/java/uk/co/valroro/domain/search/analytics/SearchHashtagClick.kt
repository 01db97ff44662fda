/*
 * Analytics event for a click on a hashtag in search results.
 */
package uk.co.valroro.domain.search.analytics

import uk.co.valroro.feature.analytics.Event

data class SearchHashtagClick(
    val session: String,
    val query: String,
    val hashtag: String
) : Event() {

    override val name = "search-hashtag-click"

    /**
     * Blank queries, such as "", are sent as the text "null".
     */
    override val attributes
        get() = mapOf(
            "session" to session,
            "query" to query.ifBlank { null }.toString(),
            "hashtag" to hashtag
        )
}
