/*
 * Groups up to three renditions of one video by quality tier, read from snake_case keys.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName

/**
 * A tier missing from the JSON stays null.
 */
data class VideoVersionsDto(
    @SerializedName("low_quality")
    val lowQuality: VideoVersionDto? = null,

    @SerializedName("medium_quality")
    val mediumQuality: VideoVersionDto? = null,

    @SerializedName("high_quality")
    val highQuality: VideoVersionDto? = null,
)
