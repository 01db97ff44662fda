/*
 * Receives invite requests from the view model, which passes itself along.
 */
package uk.co.valroro.widgets.wall.invite

interface InviteWallWidgetController {
    fun onInvite(vm: InviteWallWidgetVM)
}
