/*
 * Contract for filter views that can reset their current selection.
 */
package uk.co.valroro.domain.members.filters.view

interface ClearFilterInterface {
    fun clear()
}
