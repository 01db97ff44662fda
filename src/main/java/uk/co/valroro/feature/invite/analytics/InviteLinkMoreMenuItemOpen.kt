/*
 * A class rather than an object, so each open creates a new instance carrying the same name.
 */
package uk.co.valroro.feature.invite.analytics

import uk.co.valroro.feature.analytics.Event

/**
 * Analytics event: the invite entry of the "more" menu was opened.
 */
class InviteLinkMoreMenuItemOpen : Event() {
    override val name = "invite-link-more-menu-item-open"
}
