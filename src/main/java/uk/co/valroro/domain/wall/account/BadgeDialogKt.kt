/*
 * Builds a themed dialog that shows one badge, with a close button and a custom body inflated from
 * the badge layout into the dialog's parent view. The icon is hidden when its URL is null or
 * blank, and otherwise loaded as SVG with the fragment theme's post_background colour. The name is
 * hidden when blank, and the description is always set, even when empty.
 */
package uk.co.valroro.domain.wall.account

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import uk.co.valroro.disciple.R
import uk.co.valroro.image.loadSvg
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.createFragmentThemedDialog
import uk.co.valroro.theme.widget.themeFromFragment
import uk.co.valroro.widgets.account.BadgeData

fun Fragment.createBadgeDialog(badge: BadgeData): ThemedDialog =
        createFragmentThemedDialog(this) { builder ->
            builder.setNegativeText(getString(uk.co.valroro.lib.dialog.R.string.dialog_close))
            builder.setViewCustomizer { parent ->
                parent.addView(LayoutInflater.from(parent.context).inflate(R.layout.badge_dialog, parent, false).apply {
                    findViewById<ImageView>(R.id.badgeIcon).apply {
                        visibility = if (badge.iconUrl.isNullOrBlank()) View.GONE else View.VISIBLE
                        badge.iconUrl?.let {
                            it.loadSvg(parent.context, this@createBadgeDialog.themeFromFragment().getColor("post_background"), this)
                        }
                    }
                    findViewById<TextView>(R.id.badgeName).apply {
                        visibility = if (badge.name.isBlank()) View.GONE else View.VISIBLE
                        text = badge.name
                    }
                    findViewById<TextView>(R.id.badgeDescription).apply {
                        text = badge.description
                    }
                })
            }
        }
