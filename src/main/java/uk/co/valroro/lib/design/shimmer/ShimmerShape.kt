/*
 * Outlines that ShimmerView can fill; its shapes list maps the attribute values 1 to 3 onto them.
 */
package uk.co.valroro.lib.design.shimmer

enum class ShimmerShape {
    CIRCLE,
    OVAL,
    ROUND_RECT
}
