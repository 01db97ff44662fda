/*
 * Pairs a nullable type string with its message payload under the JSON key "object".
 */
package uk.co.valroro.disciple.core.repository.account.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Backticks let the Kotlin keyword object serve as the property name.
 */
data class UserNewMessageNotificationResponse(
        @SerializedName("type") val type: String?,
        @SerializedName("object") val `object`: UserNewMessageNotification? = null)
