package uk.co.valroro.disciple.core.repository.account.model.entity

import com.google.gson.annotations.SerializedName

/**
 * The counts of a "notification_counts" message on the user's updates channel. Missing counts
 * read as 0.
 */
data class UserNotifications(
    @SerializedName("unread_messages_count") val unreadMessagesCount: Int = 0,
    @SerializedName("friend_requests_count") val friendRequestsCount: Int = 0,
    @SerializedName("new_activities_total_count") val newActivitiesCount: Int = 0,
) {
    /** The messaging tab badge: unread messages plus pending friend requests. */
    val messagingBubbleCount: Int
        get() = unreadMessagesCount + friendRequestsCount
}
