/*
 * Gson-parsed RSVP summary for one event: counts of going friends and users, plus the going
 * friends' accounts; absent keys stay null.
 */
package uk.co.valroro.disciple.core.service.events.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.repository.account.dto.AccountDto

data class EventRsvpDto(
        @SerializedName("event_id") val eventId: String? = null,
        @SerializedName("going_friends_count") val goingFriendsCount: Int? = null,
        @SerializedName("going_users_count") val goingUsersCount: Int? = null,
        @SerializedName("going_friends") val goingFriends: List<AccountDto>? = null
)
