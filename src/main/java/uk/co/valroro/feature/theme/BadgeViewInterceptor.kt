/*
 * Registers two BadgeView entries under the badgeViewStyle style attribute. One is for the design
 * library's contentTint attribute. The other reuses the CardView library's cardBackgroundColor
 * attribute, so it goes through androidx.cardview.R rather than the design R. Each entry passes
 * the Int unchanged to its setter.
 */
package uk.co.valroro.feature.theme

import android.util.AttributeSet
import android.view.View
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.design.badge.BadgeView

fun OverrideScope.overrideBadgeView() {
    ResourceEntry(
        BadgeView::class.java,
        R.attr.contentTint,
        R.attr.badgeViewStyle,
        { view: View, attrs: AttributeSet, colorRes: Int ->
            (view as BadgeView).setContentTint(colorRes)
        }
    ).also { entries.add(it) }
    ResourceEntry(
        BadgeView::class.java,
        androidx.cardview.R.attr.cardBackgroundColor,
        R.attr.badgeViewStyle,
        { view: View, attrs: AttributeSet, colorRes: Int ->
            (view as BadgeView).setCardBackgroundColor(colorRes)
        }
    ).also { entries.add(it) }
}
