/*
 * Wraps an id as the send-request body and turns friend-request users into Friend entities.
 */
package uk.co.valroro.disciple.core.repository.friendaccount

import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.feature.image.data.ImageMapper

class FriendRequestsConverter @Inject constructor(private val imageMapper: ImageMapper){

    fun convertLongToSendRequestParam(id: Long) = SendRequestParamsDto(id)

    fun convertResponse(response: RequestResponseDto): Friend? {
        // The result describes the receiver, not the sender, and is null when friendRequest or
        // receiver is absent.
        return convertUser(response.friendRequest?.receiver)
    }

    fun convertUser(user: RequestUserDto?): Friend? {
        val userId = user?.id ?: return null

        // Id 42 becomes "42", a missing name becomes "", and a missing relationship is looked up
        // as "no_relation"; the four trailing arguments are always 0.
        return Friend(
            userId.toString(),
            user.displayName ?: "",
            Relationship.getByName(user.relationship ?: "no_relation"),
            user.acceptsFriendsRequests,
            user.verified,
            user.avatar?.let { imageMapper.toImage(it) },
            0,
            0,
            0,
            0
        )
    }
}
