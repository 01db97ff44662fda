/*
 * Holds a badge's optional name and icon address; either may be null.
 */
package uk.co.valroro.lib.design.badge

data class Badge(
    val name: String?,
    val iconUrl: String?,
)
