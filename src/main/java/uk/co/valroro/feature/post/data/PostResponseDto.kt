/*
 * Gson model of the create-post response, read only for the new post's id; both levels are
 * nullable.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

internal data class PostResponseDto(
    @SerializedName("post") var post: PostDto? = null
) {

    data class PostDto(
        @SerializedName("id") var id: String? = null
    )
}
