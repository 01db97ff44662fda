/*
 * One row of a group list, either a group item or the footer, each with an id.
 */
package uk.co.valroro.disciple.core.repository.groups.model.entity

import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

sealed class GroupListEntry(override val id: String) : WithEntityId {

    /**
     * The id uses the group key first, then the name, then the group's own id.
     */
    class GroupItem(val group: Group) : GroupListEntry(group.key ?: group.name ?: group.id)
    class GroupFooter : GroupListEntry("GROUP_FOOTER")
}
