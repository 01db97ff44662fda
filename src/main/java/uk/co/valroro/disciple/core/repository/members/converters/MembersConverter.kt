/*
 * Maps member and group DTOs into domain entities, replacing missing optional fields with
 * defaults. convertParticipant is shared by membership requests and search results. convertGroup
 * also builds the group half of a membership request. Avatar and header images go through
 * ImageMapper. The search response is flattened into one page of items plus its next link and a
 * total count.
 */
package uk.co.valroro.disciple.core.repository.members.converters

import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.model.entity.CustomValue
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage
import uk.co.valroro.disciple.core.kernel.model.value.LayoutType
import uk.co.valroro.disciple.core.kernel.model.value.MembershipType
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.disciple.core.kernel.model.value.UserMembership
import uk.co.valroro.disciple.core.kernel.model.value.UserRole
import uk.co.valroro.disciple.core.repository.members.dto.GroupDto
import uk.co.valroro.disciple.core.repository.members.dto.GroupMembershipRequestDto
import uk.co.valroro.disciple.core.repository.members.dto.ParticipantDto
import uk.co.valroro.disciple.core.repository.members.dto.SearchMemberDto
import uk.co.valroro.disciple.core.repository.members.dto.SearchMembersResponseDto
import uk.co.valroro.disciple.core.repository.members.model.entity.GroupMembershipRequest
import uk.co.valroro.disciple.core.repository.members.model.entity.MembersSearchItem
import uk.co.valroro.disciple.core.repository.members.model.entity.MembersSearchResponse
import uk.co.valroro.disciple.core.repository.posts.model.value.PostingPermission
import uk.co.valroro.feature.image.data.ImageMapper

class MembersConverter @Inject constructor(
    private val imageMapper: ImageMapper
) {

    /**
     * Missing enum names are passed to fromName as "". Missing hottestFilterEnabled becomes true,
     * the other missing flags become false, and a missing membersCount becomes 0. image is always
     * null and themeId is always "-1", whatever the DTO holds.
     */
    fun convertGroup(groupDto: GroupDto) = Group(
        name = groupDto.name,
        key = groupDto.key,
        membershipType = MembershipType.fromName(groupDto.membershipType ?: ""),
        postingPermission = PostingPermission.fromName(groupDto.postingPermission ?: ""),
        hottestFilterEnabled = groupDto.hottestFilterEnabled ?: true,
        membersCount = groupDto.membersCount ?: 0,
        userRole = UserRole.fromName(groupDto.userRole ?: ""),
        description = groupDto.description,
        layout = LayoutType.fromName(groupDto.layout ?: ""),
        image = null,
        headerImage = groupDto.headerImage?.let { imageMapper.toImage(it) },
        themeId = "-1",
        membershipStatus = UserMembership.fromName(groupDto.membershipStatus ?: ""),
        membersViewable = groupDto.membersViewable ?: false,
        onefeed = groupDto.onefeed ?: false,
        imageDefault = groupDto.imageDefault ?: false
    )

    /**
     * Reuses convertGroup and convertParticipant, so both halves get the same defaults as
     * stand-alone conversions.
     */
    fun convertGroupMembershipRequest(groupMembershipRequestDto: GroupMembershipRequestDto) =
        GroupMembershipRequest(
            group = convertGroup(groupMembershipRequestDto.group),
            user = convertParticipant(groupMembershipRequestDto.user)
        )

    /**
     * Only convertMembersSearchResponse calls this. It wraps the converted user together with the
     * text lines the server sent for that result.
     */
    private fun convertMembersSearchItem(dto: SearchMemberDto) = MembersSearchItem(
        friend = convertParticipant(dto.user),
        title = dto.title,
        longSubtitle = dto.longSubtitle,
        shortSubtitle = dto.shortSubtitle
    )

    /**
     * Example: three results, a meta.next link and a null totalCount give a list of three items,
     * nextPage set to that link and totalCount 0. Result order is kept as received.
     */
    fun convertMembersSearchResponse(response: SearchMembersResponseDto) = MembersSearchResponse(
        data = ListWithNextPage(
            list = response.results.map { convertMembersSearchItem(it) },
            nextPage = response.meta.next
        ),
        totalCount = response.meta.totalCount ?: 0,
        searchDescription = response.searchDescription
    )

    /**
     * The numeric id becomes a string, so 42 becomes "42". A missing relationship is looked up as
     * "NO_RELATION". customUserValues is always a fresh empty list, friendRequest and friendship
     * are always null, and badges is copied into a new list or is empty when absent.
     */
    fun convertParticipant(user: ParticipantDto) =
        Friend(
            id = user.id.toString(),
            displayName = user.displayName,
            relationship = Relationship.getByName(user.relationship ?: "NO_RELATION"),
            acceptsFriendsRequests = user.acceptsFriendRequests,
            verified = user.verified,
            avatar = user.avatar?.let { imageMapper.toImage(it) },
            friendsCount = user.friendsCount,
            followersCount = user.followersCount,
            followedUsersCount = user.followedUsersCount,
            postsCount = user.postsCount,
            followed = user.followed,
            followable = user.followable,
            customUserValues = ArrayList<CustomValue>(),
            friendRequest = null,
            friendship = null,
            badges = user.badges?.toList() ?: listOf()
        )

}
