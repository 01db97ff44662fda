/*
 * Analytics event for the see-all action on search-result members.
 */
package uk.co.valroro.domain.search.analytics

import uk.co.valroro.feature.analytics.Event

data class SearchMemberViewAll(
    val session: String,
    val query: String,
    val userId: String = "0"
) : Event() {

    override val name = "search-member-view-all"

    /**
     * Here the query is sent as given, blank included, and userId defaults to "0".
     */
    override val attributes
        get() = mapOf(
            "session" to session,
            "query" to query,
            "user_id" to userId
        )
}
