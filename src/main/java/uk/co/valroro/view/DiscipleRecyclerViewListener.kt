/*
 * Callback contract for reporting a selected position and changed data.
 */
package uk.co.valroro.view

interface DiscipleRecyclerViewListener {
    fun onPositionSelected(position: Int)
    fun onDataChanged()
}
