/*
 * A singleton event, so every impression sends the same object with this fixed name.
 */
package uk.co.valroro.feature.invite.analytics

import uk.co.valroro.feature.analytics.Event

/**
 * Analytics event: the invite card was shown in the activity feed.
 */
object InviteLinkActivityFeedItemImpression : Event() {
    override val name = "invite-link-activity-feed-item-impression"
}
