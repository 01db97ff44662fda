package uk.co.valroro.feature.settings.notifications.analytics

import uk.co.valroro.feature.analytics.Event

/**
 * Reports a change of notification status; status is sent as given, alongside key.
 */
data class NotificationsSettingsStatusChanged(private val status: String, private val key: String = "android") : Event() {

    override fun getName(): String = name

    override fun getAttributes(): Map<String, String> = mapOf("key" to key, "status" to status)

    private val name = "notifications-settings-status-changed"
}
