/*
 * Carries the id, title and list type needed to open members.
 */
package uk.co.valroro.widgets.wall.members

import uk.co.valroro.domain.members.list.MembersFragment

data class OpenMembersData(
    val id: String?,
    val title: String,
    val type: MembersFragment.MembersType
)
