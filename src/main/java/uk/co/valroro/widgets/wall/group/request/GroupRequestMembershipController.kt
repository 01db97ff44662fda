/*
 * Callback a membership-request view model uses to report a button tap.
 */
package uk.co.valroro.widgets.wall.group.request

interface GroupRequestMembershipController {
    fun onRequestMembership(vm: GroupRequestMembershipWallWidgetVM)
}
