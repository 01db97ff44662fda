/*
 * Analytics event for copying the invite link, sending its key, "android" by default, as the "key"
 * attribute.
 */
package uk.co.valroro.domain.invite

import uk.co.valroro.feature.analytics.Event

data class InviteLinkCopy(val key: String = "android") : Event() {
    override val name = "invite-link-copy"

    override val attributes: Map<String, String>
        get() = mapOf("key" to key)
}
