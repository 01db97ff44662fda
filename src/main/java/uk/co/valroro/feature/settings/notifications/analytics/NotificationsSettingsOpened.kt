package uk.co.valroro.feature.settings.notifications.analytics

import uk.co.valroro.feature.analytics.Event

/**
 * Reports that notification settings were opened, tagged with the given key.
 */
data class NotificationsSettingsOpened(private val key: String = "android") : Event() {

    override fun getName(): String = name

    override fun getAttributes(): Map<String, String> = mapOf("key" to key)

    /**
     * Declared after getName, but initialised in the constructor before any call can reach it.
     */
    private val name = "notifications-settings-opened"
}
