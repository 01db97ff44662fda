/*
 * Translates between GroupMapping, the nullable Gson form of a group, and the Group entity, in
 * both directions. Reading replaces each missing field with a fixed fallback, while writing copies
 * the group's values back as they are. Image conversion is delegated to the injected
 * ImageFromApiMapper. The class holds no state of its own, and @Reusable lets Dagger share one
 * instance.
 */
package uk.co.valroro.feature.session.data

import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.value.LayoutType
import uk.co.valroro.disciple.core.kernel.model.value.MembershipType
import uk.co.valroro.disciple.core.kernel.model.value.UserMembership
import uk.co.valroro.disciple.core.kernel.model.value.UserRole
import uk.co.valroro.disciple.core.repository.posts.model.value.PostingPermission

@Reusable
class GroupMapper @Inject constructor(
    private val imageFromApiMapper: ImageFromApiMapper
) {

    /**
     * Each absent field takes a fallback. A missing membersCount becomes 0, a missing
     * membershipType becomes SECRET, a missing userRole becomes USER and a missing flag becomes
     * false. Name and key pass through unchanged, so they may still be null.
     */
    fun toGroup(groupMapping: GroupMapping): Group {
        return Group(
            name = groupMapping.name,
            key = groupMapping.key,
            membershipType = groupMapping.membershipType ?: MembershipType.SECRET,
            postingPermission = groupMapping.postingPermission ?: PostingPermission.ADMIN,
            hottestFilterEnabled = groupMapping.hottestFilterEnabled ?: false,
            membersCount = groupMapping.membersCount ?: 0,
            userRole = groupMapping.userRole ?: UserRole.USER,
            description = groupMapping.description ?: "",
            layout = groupMapping.layout ?: LayoutType.CLASSIC,
            image = groupMapping.image?.let { imageFromApiMapper.toImage(it) },
            headerImage = groupMapping.headerImage?.let { imageFromApiMapper.toImage(it) },
            // Groups without an id fall back to "-1"
            id = groupMapping.id ?: "-1",
            membershipStatus = groupMapping.membershipStatus ?: UserMembership.NOT_MEMBER,
            membersViewable = groupMapping.membersViewable ?: false,
            onefeed = groupMapping.onefeed ?: false,
            imageDefault = groupMapping.imageDefault ?: false,
            commentingEnabled = groupMapping.commentingEnabled ?: false,
            sharingEnabled = groupMapping.sharingEnabled ?: false,
            highlightAdmins = groupMapping.highlightAdmins ?: false,
            highlightNewMembers = groupMapping.highlightNewMembers ?: false
        )
    }

    /**
     * Runs inside with(group) so that each Group property can be named bare on the right-hand side
     * of the constructor arguments.
     */
    fun toGroupMapping(
        group: Group
    ): GroupMapping {
        with(group) {
            return GroupMapping(
                id = id,
                name = name,
                layout = layout,
                image = image?.let {
                    imageFromApiMapper.toImageFromApiMapping(
                        it
                    )
                },
                headerImage = null,
                membersCount = membersCount,
                key = key,
                postingPermission = postingPermission,
                hottestFilterEnabled = hottestFilterEnabled,
                imageDefault = imageDefault,
                description = description,
                commentingEnabled = commentingEnabled,
                sharingEnabled = sharingEnabled,
                highlightAdmins = highlightAdmins,
                membersViewable = membersViewable,
                onefeed = onefeed,
                highlightNewMembers = highlightNewMembers,
                membershipStatus = membershipStatus,
                membershipType = membershipType,
                userRole = userRole
            )
        }
    }
}
