/*
 * Reads block flags nested under the same notification_blocks key the request uses.
 */
package uk.co.valroro.disciple.core.repository.settings.dto

import com.google.gson.annotations.SerializedName

data class NotificationBlocksResponseDto(
    @SerializedName("notification_blocks")
    val notificationBlocks: NotificationBlocksDto
)
