/*
 * User on a friend request; mutable fields default to null, or false for the two flags.
 */
package uk.co.valroro.disciple.core.service.conversation.dto

import uk.co.valroro.feature.image.data.ImageDto

class RequestUserDto {
    var id: Long? = null
    var displayName: String? = null
    var verified: Boolean = false
    var avatar: ImageDto? = null
    var relationship: String? = null
    var acceptsFriendsRequests: Boolean = false
}
