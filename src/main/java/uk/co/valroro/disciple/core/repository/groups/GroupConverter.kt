/*
 * Turns group DTOs from the service layer into domain entities. Every nested group goes through
 * convertGroup, and every image field goes through the injected ImageMapper. Missing DTO fields
 * get defaults instead of staying null, so callers always receive non-null flags and counts.
 * Membership request responses are converted entry by entry, keeping their pagination meta.
 */
package uk.co.valroro.disciple.core.repository.groups

import javax.inject.Inject

import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.value.LayoutType
import uk.co.valroro.disciple.core.kernel.model.value.MembershipType
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.disciple.core.kernel.model.value.UserMembership
import uk.co.valroro.disciple.core.kernel.model.value.UserRole
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupMembershipRequest
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupMembershipRequestsResponse
import uk.co.valroro.disciple.core.repository.posts.model.value.PostingPermission
import uk.co.valroro.disciple.core.service.groups.dto.FriendDto
import uk.co.valroro.disciple.core.service.groups.dto.GroupDto
import uk.co.valroro.disciple.core.service.groups.dto.GroupMembershipRequestDto
import uk.co.valroro.disciple.core.service.groups.dto.GroupMembershipRequestsResponseDto
import uk.co.valroro.feature.image.data.ImageMapper

class GroupConverter @Inject internal constructor(private val imageMapper: ImageMapper) {

    /**
     * A null DTO still builds a Group: each enum is parsed from an empty name, counts become 0,
     * and images and text fields stay null. Boolean defaults differ by field: membersViewable,
     * commentingEnabled and sharingEnabled fall back to true, and the rest fall back to false. For
     * example, a DTO with only name set yields membersCount 0, commentingEnabled true and onefeed
     * false. themeId is always the fixed "-1" and is never read from the DTO.
     */
    fun convertGroup(dto: GroupDto?): Group {
        return Group(
                name = dto?.name,
                key = dto?.key,
                membershipType = MembershipType.fromName(dto?.membershipType ?: ""),
                postingPermission = PostingPermission.fromName(dto?.postingPermission ?: ""),
                hottestFilterEnabled = dto?.hottestFilterEnabled ?: false,
                membersCount = dto?.membersCount ?: 0,
                userRole = UserRole.fromName(dto?.userRole ?: ""),
                description = dto?.description,
                layout = LayoutType.fromName(dto?.layout ?: ""),
                image = dto?.image?.let { imageMapper.toImage(it) },
                headerImage = dto?.headerImage?.let { imageMapper.toImage(it) },
                themeId = "-1",
                membershipStatus = UserMembership.fromName(dto?.membershipStatus ?: ""),
                membersViewable = dto?.membersViewable ?: true,
                onefeed = dto?.onefeed ?: false,
                imageDefault = dto?.imageDefault ?: false,
                commentingEnabled = dto?.commentingEnabled ?: true,
                sharingEnabled = dto?.sharingEnabled ?: true,
                highlightAdmins = dto?.highlightAdmins ?: false,
                highlightNewMembers = dto?.highlightNewMembers ?: false
        )
    }

    /**
     * Converts each request in list order and passes meta through unchanged, so paging state
     * survives the conversion; an empty request list gives an empty result.
     */
    fun convertMembershipResponse(entry: GroupMembershipRequestsResponseDto) =
            GroupMembershipRequestsResponse(entry.groupMembershipRequests.map { convertMembershipRequest(it) }, entry.meta)

    private fun convertMembershipRequest(dto: GroupMembershipRequestDto) =
            GroupMembershipRequest(group = convertGroup(dto.group), user = convertFriend(dto.user))

    /**
     * Nullable text, flags and counts default to "", false and 0, and customUserValues always
     * starts as a new empty list.
     */
    private fun convertFriend(dto: FriendDto) =
            Friend(
                    id = dto.id.toString(),
                    displayName = dto.displayName ?: "",
                    relationship = Relationship.getByName(dto.relationship),
                    acceptsFriendsRequests = dto.acceptsFriendsRequests ?: false,
                    verified = dto.verified ?: false,
                    avatar = dto.avatar?.let { imageMapper.toImage(it) },
                    friendsCount = dto.friendsCount ?: 0,
                    followersCount = dto.followersCount ?: 0,
                    followedUsersCount = dto.followedUsersCount ?: 0,
                    postsCount = dto.postsCount ?: 0,
                    followed = dto.followed ?: false,
                    followable = dto.followable ?: false,
                    customUserValues = ArrayList()
            )
}
