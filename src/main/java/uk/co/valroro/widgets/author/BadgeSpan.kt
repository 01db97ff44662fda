/*
 * Maps domain badges to design-library badges (name, original icon URL) and passes them with size
 * and spacing.
 */
package uk.co.valroro.widgets.author

import android.widget.TextView
import uk.co.valroro.disciple.core.kernel.model.value.Badge as DM_Badge
import uk.co.valroro.lib.design.badge.Badge
import uk.co.valroro.lib.design.badge.setBadges

fun TextView.setBadges(badges: List<DM_Badge>, size: Float = 12f, spacing: Float = 5f) {
    setBadges(badges.map { Badge(it.name, it.iconUrl?.original) }, size, spacing)
}
