/*
 * Receives badge taps that the view model forwards, together with that view model.
 */
package uk.co.valroro.widgets.account

interface BadgesSectionController {
    fun onBadgeClicked(vm: BadgesSectionWidgetVM, data: BadgeData)
}
