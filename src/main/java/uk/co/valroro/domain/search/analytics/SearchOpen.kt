/*
 * Analytics event for opening search, carrying only the session value.
 */
package uk.co.valroro.domain.search.analytics

import uk.co.valroro.feature.analytics.Event

data class SearchOpen(
    val session: String
) : Event() {

    override val name = "search-open"

    override val attributes
        get() = mapOf(
            "session" to session
        )
}
