/*
 * Callbacks the view model fires when the filter changes or scheduling is requested.
 */
package uk.co.valroro.widgets.wall.filter

interface HottestLatestController {
    fun onFilterChanged(filter: HottestLatestFilter)
    fun onScheduleRequested()
}
