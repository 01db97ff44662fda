/*
 * Wraps a PostDto found under the JSON "post" key, which is null when the key is absent.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName

class CreatePostResponseDto(@SerializedName("post") val post: PostDto? = null)
