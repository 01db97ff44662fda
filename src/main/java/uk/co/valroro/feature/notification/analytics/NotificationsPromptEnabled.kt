/*
 * Analytics event for notifications being enabled from the prompt, sending one key attribute that
 * defaults to android.
 */
package uk.co.valroro.feature.notification.analytics

import uk.co.valroro.feature.analytics.Event

data class NotificationsPromptEnabled(
  val key: String = "android",
) : Event() {
  override val name: String = EVENT_NAME

  override val attributes: Map<String, String>
    get() = mapOf("key" to key)

  companion object {
    private const val EVENT_NAME: String = "notifications-prompt-enabled"
  }
}
