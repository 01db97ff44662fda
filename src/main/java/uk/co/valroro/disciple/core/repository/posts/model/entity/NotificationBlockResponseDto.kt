/*
 * Carries one mutable postNotificationBlock flag that defaults to false.
 */
package uk.co.valroro.disciple.core.repository.posts.model.entity

data class NotificationBlockResponseDto(
    var postNotificationBlock: Boolean = false
)
