/*
 * Maps a single notifications_enabled JSON boolean to the enabled property.
 */
package uk.co.valroro.disciple.core.repository.settings.dto

import com.google.gson.annotations.SerializedName

class NotificationEnabledDto(
    @SerializedName("notifications_enabled")
    val enabled: Boolean
)
