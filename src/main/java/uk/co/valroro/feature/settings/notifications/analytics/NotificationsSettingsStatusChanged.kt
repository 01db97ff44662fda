/*
 * Analytics event for a change in notification settings status, carrying the status and a key that
 * defaults to "android".
 */
package uk.co.valroro.feature.settings.notifications.analytics

import uk.co.valroro.feature.analytics.Event

data class NotificationsSettingsStatusChanged(private val status: String, private val key: String = "android") : Event() {

    override val attributes: Map<String, String>
        get() = mapOf("key" to key, "status" to status)

    override val name = "notifications-settings-status-changed"
}
