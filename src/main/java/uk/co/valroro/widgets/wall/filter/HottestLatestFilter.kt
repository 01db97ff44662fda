/*
 * The two feed orderings the widget toggles between; HOTTEST is the starting value.
 */
package uk.co.valroro.widgets.wall.filter

enum class HottestLatestFilter {
    HOTTEST, LATEST
}
