/*
 * Analytics event for a click on a member in search results.
 */
package uk.co.valroro.domain.search.analytics

import uk.co.valroro.feature.analytics.Event

data class SearchMemberClick(
    val session: String,
    val query: String,
    val userId: String
) : Event() {

    override val name = "search-member-click"

    /**
     * Blank queries, such as "", are sent as the text "null".
     */
    override val attributes
        get() = mapOf(
            "session" to session,
            "query" to query.ifBlank { null }.toString(),
            "user_id" to userId
        )
}
