/*
 * Immutable description of the toolbar's title and button flags. Only the title is applied
 * directly to a Toolbar.
 */
package uk.co.valroro.domain.wall

import androidx.appcompat.widget.Toolbar
import uk.co.valroro.lib.design.appbar.LogoExt

/*
 * Information about action bar buttons and title.
 */
data class ActionBarSettings(
    val title: String? = null,
    val showInfoIcon: Boolean = false,
    val showEditProfileButton: Boolean = false,
    val searchIconMode: Boolean = false,
    val followUnfollowButton: FollowUnfollowButton = FollowUnfollowButton(FollowUnfollowButton.Mode.NONE, ""),
    val showCog: Boolean = false,
) {
    fun applyToToolbar(toolbar: Toolbar) {
        // A null or blank title shows the logo and leaves the toolbar's existing title and
        // subtitle untouched. Otherwise the title is set and the logo and subtitle are cleared.
        if (title.isNullOrBlank()) {
            toolbar.logo = LogoExt.getLogo(toolbar.context)
        } else {
            toolbar.title = title
            toolbar.subtitle = null
            toolbar.logo = null
        }
    }
}
