/*
 * Gson model of a livestream: its id, group key, resource URI, and broadcast and view application
 * ids, all nullable and defaulting to null.
 */
package uk.co.valroro.domain.livechat.data

import com.google.gson.annotations.SerializedName

data class LivestreamDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("group_key") val groupKey: String? = null,
    @SerializedName("resource_uri") val resourceUri: String? = null,
    @SerializedName("broadcast_application_id") val broadcastApplicationId: String? = null,
    @SerializedName("view_application_id") val viewApplicationId: String? = null
)
