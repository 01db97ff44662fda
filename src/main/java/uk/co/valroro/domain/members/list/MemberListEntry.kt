/*
 * Models the rows of a member list as one sealed type, so headers, members and membership requests
 * can share a list and be matched exhaustively.
 */
package uk.co.valroro.domain.members.list

import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.repository.members.model.entity.GroupMembershipRequest

sealed class MemberListEntry(override val id: String) : WithEntityId {

    /**
     * Headers use fixed ids, while members and requests take the id of the wrapped object.
     */
    object MembersHeader : MemberListEntry("MEMBERS_HEADER")
    object RequestHeader : MemberListEntry("REQUEST_HEADER")
    data class Member(val participant2: Friend) : MemberListEntry(participant2.id)
    data class MemberRequest(val groupMembershipRequest: GroupMembershipRequest) : MemberListEntry(groupMembershipRequest.id)

}
