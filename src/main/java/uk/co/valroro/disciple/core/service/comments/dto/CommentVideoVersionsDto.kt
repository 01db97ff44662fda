/*
 * Groups the low, medium and high quality versions of a comment video. A quality missing from the
 * JSON stays null.
 */
package uk.co.valroro.disciple.core.service.comments.dto

import com.google.gson.annotations.SerializedName

data class CommentVideoVersionsDto(
    @SerializedName("low_quality")
    val lowQuality: CommentVideoVersionDto? = null,

    @SerializedName("medium_quality")
    val mediumQuality: CommentVideoVersionDto? = null,

    @SerializedName("high_quality")
    val highQuality: CommentVideoVersionDto? = null,
)
