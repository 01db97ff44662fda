/*
 * Holds one article asset's fields: premium and download flags, comment and like counts, nullable
 * text metadata and an optional attached ArticleFile.
 */
package uk.co.valroro.disciple.core.repository.article.model

data class ArticleAsset(
        val id: Long,
        val name: String,
        val fileType: String,
        val premiumOnly: Boolean,
        val productName: String?,
        val contentTags: List<String>?,
        val meta: String?,
        val downloadable: Boolean,
        val commentsCount: Int,
        val likesCount: Int,
        val file: ArticleFile?
)
