/*
 * Analytics event for an opened push notification; its id is sent as the only attribute,
 * push_notification_id.
 */
package uk.co.valroro.feature.notification.analytics

import uk.co.valroro.feature.analytics.Event

data class NotificationOpened(
  val pushNotificationId: String
) : Event() {
  override val name = EVENT_NAME

  override val attributes
    get() = mapOf(
      "push_notification_id" to pushNotificationId
    )

  companion object {
    private const val EVENT_NAME = "notification-opened"
  }
}
