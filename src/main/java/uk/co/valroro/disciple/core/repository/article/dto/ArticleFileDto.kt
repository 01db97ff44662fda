/*
 * Gson-mapped file details nested under an asset's file key. All fields are nullable.
 * ArticleConverter rejects a missing id and supplies defaults for the publish time and the
 * commentable and likeable flags.
 */
package uk.co.valroro.disciple.core.repository.article.dto

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

data class ArticleFileDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("summary") val summary: String? = null,
    @SerializedName("published_at") val publishedAt: DateTime? = null,
    @SerializedName("public_url") val publicUrl: String? = null,
    @SerializedName("display_url") val displayUrl: String? = null,
    @SerializedName("commentable") val commentable: Boolean? = null,
    @SerializedName("likeable") val likeable: Boolean? = null
)
