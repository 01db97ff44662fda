/*
 * Models a user's profile with relationship, follow state, counts and badges, and can be put in
 * Android Bundles or Intents because @Parcelize generates its Parcelable code.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.valroro.disciple.core.kernel.model.value.Badge
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.feature.image.ui.Image

/**
 * Several fields are var, so they can be changed in place; equals and hashCode include them, so
 * changing one also changes the object's equality and hash.
 */
@Parcelize
data class Friend(
        override val id: String,
        val displayName: String,
        var relationship: Relationship = Relationship.NO_RELATION,
        var acceptsFriendsRequests: Boolean = false,
        val verified: Boolean = false,
        var avatar: Image? = null,
        val friendsCount: Int = 0,
        var followersCount: Int = 0,
        val followedUsersCount: Int = 0,
        val postsCount: Int = 0,
        var followed: Boolean = false,
        val followable: Boolean = false,
        val customUserValues: ArrayList<CustomValue> = arrayListOf(),
        val friendRequest: FriendRequest? = null,
        val friendship: Friend? = null,
        val badges: List<Badge> = emptyList()
) : WithEntityId, Parcelable {
    /**
     * Reads the nested friendship object's relationship, not this object's own relationship field,
     * and returns false when friendship is null.
     */
    fun isFriend(): Boolean {
        return friendship?.relationship == Relationship.FRIEND
    }
}
