/*
 * Holds an optional group key together with a one-feed flag.
 */
package uk.co.valroro.domain.wall.model

data class NewPostData(
    val groupKey: String?,
    val isOneFeed: Boolean
)
