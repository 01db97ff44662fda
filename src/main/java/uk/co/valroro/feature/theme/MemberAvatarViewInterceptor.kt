/*
 * Adds two nested-style entries for MemberAvatarView. Each resolves colours from a sub-style
 * attribute (placeholder or badge) under memberAvatarViewStyle and pushes them into the view.
 */
package uk.co.valroro.feature.theme

import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.design.member.MemberAvatarView

fun NestedStyleOverrideScope.overrideMemberAvatarView() {
    entries += NestedResourceEntry(
        expectedType = MemberAvatarView::class.java,
        targetResourceId = R.attr.memberAvatarPlaceholderStyle,
        defStyleAttr = R.attr.memberAvatarViewStyle,
        modify = modify@{ target: MemberAvatarView, style: NestedStyle ->
            style.resolveColor(R.attr.placeholderTint)?.let {
                target.setPlaceholderTint(it)
            }
            style.resolveColor(R.attr.placeholderBackgroundTint)?.let {
                target.setPlaceholderBackgroundTint(it)
            }
        }
    )

    scope@ entries += NestedResourceEntry(
        expectedType = MemberAvatarView::class.java,
        targetResourceId = R.attr.memberAvatarBadgeStyle,
        defStyleAttr = R.attr.memberAvatarViewStyle,
        modify = modify@{ target: MemberAvatarView, style: NestedStyle ->
            style.resolveColor(R.attr.badgeContentTint)
                ?.let { target.setBadgeContentTint(it) }
            // The badge background comes from the CardView cardBackgroundColor attribute rather
            // than a badge-specific one.
            style.resolveColor(androidx.cardview.R.attr.cardBackgroundColor)
                ?.let { target.setBadgeBackgroundTint(it) }
        }
    )
}
