/*
 * Request body that creates a livestream for a group, with a fixed type.
 */
package uk.co.valroro.domain.livechat.data

import com.google.gson.annotations.SerializedName

class CreateLiveStreamRequestDto(@SerializedName("group_key") val groupKey: String?) {
    @SerializedName("type")
    val type = "bambuser"
}
