/*
 * Holds one group's settings, membership state and display data as a Parcelable value, with a
 * default for every field, so it can be passed between Android components. The companion builds
 * and recognises hashtag groups, and the computed members read the role, key and image.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.valroro.disciple.core.kernel.model.value.LayoutType
import uk.co.valroro.disciple.core.kernel.model.value.MembershipType
import uk.co.valroro.disciple.core.kernel.model.value.UserMembership
import uk.co.valroro.disciple.core.kernel.model.value.UserRole
import uk.co.valroro.disciple.core.repository.posts.model.value.PostingPermission
import uk.co.valroro.feature.image.ui.Image

@Parcelize
data class Group(
    var name: String? = null,
    val key: String? = null,
    var membershipType: MembershipType? = MembershipType.SECRET,
    val postingPermission: PostingPermission? = PostingPermission.ADMIN,
    val hottestFilterEnabled: Boolean = true,
    val membersCount: Int = 0,
    val userRole: UserRole? = UserRole.USER,
    val description: String? = "",
    val layout: LayoutType? = LayoutType.CLASSIC,
    val image: Image? = null,
    val headerImage: Image? = null,
    override val id: String = key ?: "-1",
    var membershipStatus: UserMembership? = UserMembership.NOT_MEMBER,
    var membersViewable: Boolean = true,
    val onefeed: Boolean = false,
    val imageDefault: Boolean = false,
    val commentingEnabled: Boolean = true,
    val sharingEnabled: Boolean = true,
    var highlightAdmins: Boolean = false,
    var highlightNewMembers: Boolean = false,
    // The converters always pass "-1"
    val themeId: String? = null
) : Parcelable, WithEntityId {
    companion object {
        /**
         * Hashtag groups use the key as name and id, are public and already joined, and have the
         * hottest filter turned off.
         */
        fun createHashTagGroup(groupKey: String) =
            Group(
                name = groupKey,
                key = groupKey,
                membershipType = MembershipType.PUBLIC,
                hottestFilterEnabled = false,
                membershipStatus = UserMembership.MEMBER,
                onefeed = false,
                imageDefault = false
            )

        /**
         * This checks only the first character, while isHashtagGroup accepts "#" anywhere in the
         * key, so "a#b" passes that check but not this one.
         */
        fun isHashTagGroup(groupKey: String) = groupKey.startsWith("#")
    }

    fun canShowGroupInfo(): Boolean {
        return true
    }

    val isAdmin: Boolean
        get() = userRole == UserRole.ADMIN

    val isHashtagGroup: Boolean
        get() = key?.contains("#") ?: false

    /**
     * This checks the smallest image by height, and gives false when there is no image, no entries
     * or no url.
     */
    fun hasDefaultAvatar() = image?.byAscendingHeight?.getOrNull(0)?.url?.startsWith("default_group_small") ?: false
}
