/*
 * Analytics event for opening notification settings, with a key attribute that defaults to
 * "android".
 */
package uk.co.valroro.feature.settings.notifications.analytics

import uk.co.valroro.feature.analytics.Event

data class NotificationsSettingsOpened(private val key: String = "android") : Event() {

    override val attributes: Map<String, String>
        get() = mapOf("key" to key)

    override val name = "notifications-settings-opened"
}
