/*
 * Pairs a group with a user and builds an id from both.
 */
package uk.co.valroro.disciple.core.repository.members.model.entity

import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class GroupMembershipRequest(
    val group: Group,
    val user: Friend
) : WithEntityId {
    /**
     * For group name "a" and user id "7" the id is "a_7".
     */
    override val id = group.name + "_" + user.id
}
