/*
 * Adds opening the member list to avatar click handling.
 */
package uk.co.valroro.widgets.wall.members

import uk.co.valroro.widgets.avatar.AvatarController

interface MembersCardWidgetController : AvatarController {
    fun onOpenMembers(data: OpenMembersData)
}
