/*
 * Carries the startup counts and flags, each defaulting to empty, null, false or zero when absent,
 * and repackages the friend-request, unread-message and unread-post counts into a
 * NotificationCountData.
 */
package uk.co.valroro.disciple.core.repository.startup.model

import uk.co.valroro.disciple.core.deeplink.UnreadPostCounts
import uk.co.valroro.disciple.core.deeplink.stats.NotificationCountData

class StartupResponse(
    val unreadPostCounts: Map<String, Int> = emptyMap(),
    val ownedProducts: List<StartupOwnedProduct> = emptyList(),
    val updatesChannel: String? = null,
    val canStream: Boolean = false,
    val isArtist: Boolean = false,
    val friendRequestsCount: Int = 0,
    val newActivitiesTotalCount: Int = 0,
    private val unreadMessagesCount: Int = 0
) {

    /**
     * The unread-message count is private, so it is readable only through this object.
     */
    fun getNotificationCountData(): NotificationCountData {
        return NotificationCountData().apply {
            setmPendingFriendRequests(friendRequestsCount)
            setUnreadMessages(unreadMessagesCount)
            // The map is copied with toMutableMap, so changes made through the wrapper do not
            // reach this response's map.
            setUnreadPostsData(
                UnreadPostCounts(unreadPostCounts.toMutableMap())
            )
        }
    }
}
