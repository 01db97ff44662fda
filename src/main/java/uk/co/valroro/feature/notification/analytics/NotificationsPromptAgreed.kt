/*
 * Analytics event for the user agreeing to the notifications prompt, sending one key attribute
 * that defaults to android.
 */
package uk.co.valroro.feature.notification.analytics

import uk.co.valroro.feature.analytics.Event

data class NotificationsPromptAgreed(
  val key: String = "android",
) : Event() {
  override val name: String = EVENT_NAME

  override val attributes: Map<String, String>
    get() = mapOf("key" to key)

  companion object {
    private const val EVENT_NAME: String = "notifications-prompt-agreed"
  }
}
