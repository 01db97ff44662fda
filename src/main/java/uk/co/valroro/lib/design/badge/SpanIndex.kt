/*
 * Pairs a span object with the start and end offsets it covers.
 */
package uk.co.valroro.lib.design.badge

internal data class SpanIndex(val start: Int, val end: Int, val span: Any)
