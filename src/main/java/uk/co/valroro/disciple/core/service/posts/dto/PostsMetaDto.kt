/*
 * Paging metadata that Gson maps from the JSON keys first, next and total_count. Each field is
 * nullable and stays null when its key is absent.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName

class PostsMetaDto(
    @SerializedName("first")
    val first: String? = null,
    @SerializedName("next")
    val next: String? = null,
    @SerializedName("total_count")
    val totalCount: Long? = null
)
