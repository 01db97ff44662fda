/*
 * Nests the block flags under a single notification_blocks JSON key.
 */
package uk.co.valroro.disciple.core.repository.settings.dto

import com.google.gson.annotations.SerializedName

data class NotificationBlocksRequestDto(
    @SerializedName("notification_blocks")
    val notificationBlocks: NotificationBlocksDto
)
