/*
 * Registers two entries in the receiver's entries list, one for each AvatarView placeholder color
 * attribute, and ties both to the avatarViewStyle style attribute. Each entry's lambda casts the
 * view to AvatarView and passes the Int unchanged to the matching setter.
 */
package uk.co.valroro.feature.theme

import android.util.AttributeSet
import android.view.View
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.design.avatar.AvatarView

fun OverrideScope.overrideAvatarView() {
    ResourceEntry(
        AvatarView::class.java,
        R.attr.placeholderTint,
        R.attr.avatarViewStyle,
        { view: View, attrs: AttributeSet, colorRes: Int ->
            (view as AvatarView).setPlaceholderTint(colorRes)
        }
    ).also { entries.add(it) }
    ResourceEntry(
        AvatarView::class.java,
        R.attr.placeholderBackgroundTint,
        R.attr.avatarViewStyle,
        { view: View, attrs: AttributeSet, colorRes: Int ->
            (view as AvatarView).setPlaceholderBackgroundTint(colorRes)
        }
    ).also { entries.add(it) }
}
