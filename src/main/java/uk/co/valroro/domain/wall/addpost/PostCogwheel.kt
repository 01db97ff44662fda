/*
 * Builds the toggle options shown for a post in one group, based on the current user's role in
 * that group. Each switch's initial state is read from the existing options group, using the
 * companion key constants.
 */
package uk.co.valroro.domain.wall.addpost

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.lib.dialog.TextSwitch

class PostCogwheel @Inject constructor(
    private val application: Application,
    private val accountRepository: AccountRepository,
) {

    fun buildCogwheelItems(postRequestOptions: TextSwitch.Group, groupKey: String): List<TextSwitch> {
        // With no current user this returns an empty list. With no accessible group, the user
        // counts as non-admin and sharing counts as off, so an artist gets nothing and a
        // non-artist gets nothing.
        val user = accountRepository.latestUserInstance() ?: return emptyList()
        val group = user.getAccessibleGroup(groupKey)
        val items = mutableListOf<TextSwitch>()

        val isAdmin = group?.isAdmin ?: false
        val sharingEnabled = group?.sharingEnabled ?: false

        if (isAdmin) items += TextSwitch(
            key = COGWHEEL_ITEM_SUBSCRIBER_ONLY,
            text = application.getString(R.string.l4),
            state = postRequestOptions.isChecked(COGWHEEL_ITEM_SUBSCRIBER_ONLY),
        )

        // The sharing switch needs sharing enabled on the group and a user who is an artist or an
        // admin. For example, an admin in a group with sharing off gets only the subscriber-only
        // item.
        if ((user.isArtist() || isAdmin) && sharingEnabled) {
            items += TextSwitch(
                key = COGWHEEL_ITEM_SHARING_DISABLED,
                text = application.getString(R.string.m4),
                state = postRequestOptions.isChecked(COGWHEEL_ITEM_SHARING_DISABLED)
            )
        }

        return items
    }

    companion object {
        const val COGWHEEL_ITEM_SUBSCRIBER_ONLY = "COGWHEEL_ITEM_SUBSCRIBER_ONLY"
        const val COGWHEEL_ITEM_SHARING_DISABLED = "COGWHEEL_ITEM_SHARING_DISABLED"
    }
}
