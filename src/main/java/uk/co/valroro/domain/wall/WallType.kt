/*
 * Kinds of wall a PostsSubVM can show; only SEARCH_RESULT affects isSpecialWall.
 */
package uk.co.valroro.domain.wall

enum class WallType {
    FEED,
    ACCOUNT,
    FRIEND,
    SCHEDULED,
    SEARCH_RESULT
}
