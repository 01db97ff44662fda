/*
 * Turns one Gson-parsed friend DTO into a Friend entity, filling absent fields with defaults and
 * mapping the avatar through the injected ImageMapper.
 */
package uk.co.valroro.disciple.core.repository.friendsandfollowings.converters

import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.disciple.core.repository.friendsandfollowings.dto.FriendDto
import uk.co.valroro.feature.image.data.ImageMapper

class FriendsConverter @Inject constructor(
        private val imageMapper: ImageMapper
) {

    fun convertFriend(dto: FriendDto) : Friend? {
        // A DTO without an id yields null, so callers can drop it; every other missing field falls
        // back to a default: empty name, the "no_relation" relationship, accepting friend
        // requests, unverified, no avatar and zero counts.
        return dto.id?.let { id ->
            Friend(
                    id = id,
                    displayName = dto.displayName ?: "",
                    relationship = Relationship.getByName(dto.relationship ?: "no_relation"),
                    acceptsFriendsRequests = dto.acceptsFriendsRequests ?: true,
                    verified = dto.verified ?: false,
                    avatar = dto.avatar?.let { imageMapper.toImage(it) },
                    friendsCount = dto.friendsCount ?: 0,
                    followersCount = dto.followersCount ?: 0,
                    followedUsersCount = dto.followedUsersCount ?: 0,
                    postsCount = dto.postsCount ?: 0
            )

        }
    }
}
