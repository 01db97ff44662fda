/*
 * Holds the name, icon URL and description for one profile badge.
 */
package uk.co.valroro.widgets.account

data class BadgeData(
    val name: String,
    val iconUrl: String?,
    val description: String?,
)
