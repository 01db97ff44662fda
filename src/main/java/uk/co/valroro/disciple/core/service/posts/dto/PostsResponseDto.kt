/*
 * Holds a page of posts with its paging metadata, read from the keys posts and meta. Either may be
 * null.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName

data class PostsResponseDto(
    @SerializedName("posts")
    val posts: List<PostDto>? = null,
    @SerializedName("meta")
    val meta: PostsMetaDto? = null
)
