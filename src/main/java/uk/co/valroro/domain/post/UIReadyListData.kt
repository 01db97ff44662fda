/*
 * Pairs a comment list of any element type with an optional highlight id.
 */
package uk.co.valroro.domain.post

data class UIReadyListData(val comments: List<*>, val highlightId: String?) {
}
