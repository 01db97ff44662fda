/*
 * Maps friend-account DTOs into Friend domain objects, replacing missing nullable fields with
 * defaults: empty names, false flags, zero counts and a no_relation relationship.
 * convertFriendAccount is the entry point. It hands custom values, the friend request and the
 * friendship's friend to private helpers, which return null, or drop the item, when a required id
 * or value is missing. Avatars go through the injected ImageMapper.
 */
package uk.co.valroro.disciple.core.repository.friendaccount

import dagger.Reusable
import uk.co.valroro.disciple.core.kernel.model.entity.CustomValue
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.FriendRequest
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.disciple.core.kernel.model.value.UrlType
import uk.co.valroro.disciple.core.repository.members.dto.CustomValueDto
import uk.co.valroro.feature.image.data.ImageMapper
import javax.inject.Inject

@Reusable
class FriendAccountConverter @Inject constructor(
    private val imageMapper: ImageMapper
) {

    /**
     * For example, a DTO with id 42 and a null displayName gives id "42" and displayName "".
     * Custom values that cannot be converted are filtered out rather than failing the whole
     * conversion.
     */
    fun convertFriendAccount(friendAccount: FriendAccountDto) = Friend(
        id = friendAccount.id.toString(),
        displayName = friendAccount.displayName.orEmpty(),
        relationship = Relationship.getByName(friendAccount.relationship ?: "no_relation"),
        acceptsFriendsRequests = friendAccount.acceptsFriendRequests ?: false,
        verified = friendAccount.verified ?: false,
        avatar = friendAccount.avatar?.run { imageMapper.toImage(this) },
        friendsCount = friendAccount.friendsCount ?: 0,
        followersCount = friendAccount.followersCount ?: 0,
        followedUsersCount = friendAccount.followedUsersCount ?: 0,
        postsCount = friendAccount.postsCount ?: 0,
        followed = friendAccount.followed ?: false,
        followable = friendAccount.followable ?: false,
        customUserValues = ArrayList(friendAccount.customUserValues.orEmpty().mapNotNull { convertCustomValue(it) }),
        friendRequest = convertRequestDto(friendAccount.friendRequest),
        friendship = convertUser(friendAccount.friendship?.friend)
    )

    /**
     * Returns null when fieldId or value is missing, so the mapNotNull above skips that entry. A
     * missing urlType is looked up under an empty name.
     */
    private fun convertCustomValue(dto: CustomValueDto): CustomValue? {
        val fieldId = dto.fieldId ?: return null
        val value = dto.value ?: return null

        return CustomValue(
            fieldId = fieldId,
            value = value,
            urlType = UrlType.getByName(dto.urlType ?: "")
        )
    }

    /**
     * A request that lacks an id or a state is dropped entirely.
     */
    private fun convertRequestDto(dto: FriendRequestDto?): FriendRequest? {
        if (dto == null) return null
        val id = dto.id ?: return null
        val state = dto.state ?: return null

        return FriendRequest(id, state, convertUser(dto.sender), convertUser(dto.receiver))
    }

    /**
     * Builds a reduced Friend whose four counts are always zero, whatever the DTO holds. A missing
     * id drops the whole user.
     */
    private fun convertUser(dto: RequestUserDto?): Friend? {
        if (dto == null) return null
        val id = dto.id ?: return null

        return Friend(
            id = id.toString(),
            displayName = dto.displayName.orEmpty(),
            relationship = Relationship.getByName(dto.relationship ?: "no_relation"),
            acceptsFriendsRequests = dto.acceptsFriendsRequests,
            verified = dto.verified,
            avatar = dto.avatar?.let { imageMapper.toImage(it) },
            friendsCount = 0,
            followersCount = 0,
            followedUsersCount = 0,
            postsCount = 0
        )
    }
}
