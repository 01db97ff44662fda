/*
 * Holds one blocked flag per notification category, which Gson maps to and from the JSON keys
 * named in each SerializedName, such as artist_post/new.
 */
package uk.co.valroro.disciple.core.repository.settings.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to false, which also gives the class a no-argument constructor; any
 * flag left unset counts as not blocked.
 */
data class NotificationBlocksDto(
    @SerializedName("artist_post/new")
    var newArtistPostBlocked: Boolean = false,

    @SerializedName("user_post/new_comment")
    var newCommentInUserPostBlocked: Boolean = false,

    @SerializedName("user_post/friend_comment")
    var newFriendCommentInUserPostBlocked: Boolean = false,

    @SerializedName("friendship/request")
    var newFriendshipRequestBlocked: Boolean = false,

    @SerializedName("conversation/new_message")
    var newMessageInConversationBlocked: Boolean = false,

    @SerializedName("livestream/start")
    var liveStreamStartBlocked: Boolean = false,

    @SerializedName("mention/new")
    var newMentionBlocked: Boolean = false
)
