/*
 * Builds the display state for an account widget from either an Account or a Friend entity,
 * copying profile fields and computing which buttons and markers are shown. The isMine flag gates
 * most actions. The Friend path derives the request-related buttons from the pending request's
 * sender and receiver relationships. anyActionVisible summarises the action flags once, at
 * construction.
 */
package uk.co.valroro.widgets.account

import uk.co.valroro.disciple.core.kernel.model.entity.Account
import uk.co.valroro.disciple.core.kernel.model.entity.CustomValue
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.feature.image.ui.Image

/**
 * Only email and displayName are var; every visibility flag is fixed at construction, which keeps
 * anyActionVisible in step with them.
 */
data class AccountData(
        val id: String,
        var email: String,
        var displayName: String,
        val avatar: Image?,
        val friendsCount: Int,
        val postsCount: Int,
        val customUserValues: ArrayList<CustomValue>,
        val followersCount: Int,
        val followedUsersCount: Int,
        val ignoreMessagesVisible: Boolean,
        val profileVerifiedVisible: Boolean,
        val threeDotsVisible: Boolean,
        val sideInfoVisible: Boolean,
        val sendMessageVisible: Boolean,
        val acceptRequestVisible: Boolean,
        val addFriendVisible: Boolean,
        val cancelRequestVisible: Boolean,
        val ignoreRequestVisible: Boolean,
        val followVisible: Boolean,
        val followed: Boolean
) {
    /**
     * True when at least one action button is visible; the ignore-messages, three-dots, side-info
     * and verified flags do not count. copy() recomputes it because it runs the constructor.
     */
    val anyActionVisible: Boolean = acceptRequestVisible || ignoreRequestVisible || sendMessageVisible || addFriendVisible || cancelRequestVisible || followVisible

    companion object {

        /**
         * Account path: there is no three-dots menu and no friend-request or send-message button.
         * Ignore-messages needs both isFriend() and isMine, while side info follows isMine alone.
         */
        fun fromAccount(account: Account, isMine: Boolean) = account.run {
            AccountData(
                    id = id,
                    email = email,
                    displayName = displayName,
                    avatar = avatar,
                    friendsCount = friendsCount,
                    postsCount = postsCount,
                    customUserValues = customUserValues,
                    followersCount = followersCount,
                    followedUsersCount = followedUsersCount,
                    ignoreMessagesVisible = isFriend() && isMine,
                    profileVerifiedVisible = verified,
                    threeDotsVisible = false,
                    sideInfoVisible = isMine,
                    sendMessageVisible = false,
                    acceptRequestVisible = false,
                    addFriendVisible = false,
                    cancelRequestVisible = false,
                    ignoreRequestVisible = false,
                    followVisible = followable,
                    followed = followed
            )
        }

        fun fromFriend(friend: Friend, isMine: Boolean) = friend.run {
            // A null friendRequest makes this comparison false, so a missing request never counts
            // as pending.
            val pending = friendRequest?.state == "pending"
            // Both directions require pending, so a request in any other state shows neither the
            // accept nor the cancel button.
            val friendRequestSentByMe = pending && friendRequest?.sender?.relationship == Relationship.SELF
            val friendRequestSentByOther = pending && friendRequest?.receiver?.relationship == Relationship.SELF
            // Add friend appears only when there is no friendship, no pending request in either
            // direction, the friend accepts requests, and isMine is set.
            val canSendAddRequest = !isFriend() && !friendRequestSentByMe && !friendRequestSentByOther && acceptsFriendsRequests && isMine
            // Example: a pending request whose receiver is SELF sets friendRequestSentByOther, so
            // accept and ignore show while add and cancel stay hidden. On this path, follow also
            // requires acceptsFriendsRequests.
            AccountData(
                    id = id,
                    email = displayName,
                    displayName = displayName,
                    avatar = avatar,
                    friendsCount = friendsCount,
                    postsCount = postsCount,
                    customUserValues = customUserValues,
                    followersCount = followersCount,
                    followedUsersCount = followedUsersCount,
                    ignoreMessagesVisible = isFriend() && isMine,
                    profileVerifiedVisible = verified,
                    threeDotsVisible = true,
                    sideInfoVisible = isMine && acceptsFriendsRequests,
                    sendMessageVisible = isFriend() && isMine,
                    acceptRequestVisible = friendRequestSentByOther,
                    addFriendVisible = canSendAddRequest,
                    cancelRequestVisible = friendRequestSentByMe,
                    ignoreRequestVisible = friendRequestSentByOther,
                    followVisible = followable && acceptsFriendsRequests,
                    followed = followed
            )
        }
    }
}
