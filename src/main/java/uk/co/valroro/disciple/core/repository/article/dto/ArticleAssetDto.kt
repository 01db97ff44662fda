/*
 * Gson-mapped shape of an article asset, binding the JSON snake_case keys to camelCase properties.
 * Every field is nullable and defaults to null. ArticleConverter decides which nulls reject the
 * record and which are replaced with defaults.
 */
package uk.co.valroro.disciple.core.repository.article.dto

import com.google.gson.annotations.SerializedName

data class ArticleAssetDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("file_type") val fileType: String? = null,
    @SerializedName("premium_only") val premiumOnly: Boolean? = null,
    @SerializedName("product_name") val productName: String? = null,
    @SerializedName("content_tags") val contentTags: List<String>? = null,
    @SerializedName("meta") val meta: String? = null,
    @SerializedName("downloadable") val downloadable: Boolean? = null,
    @SerializedName("comments_count") val commentsCount: Int? = null,
    @SerializedName("likes_count") val likesCount: Int? = null,
    @SerializedName("file") val file: ArticleFileDto? = null
)
