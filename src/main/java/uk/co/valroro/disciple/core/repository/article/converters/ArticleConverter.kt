/*
 * Turns the nullable API DTOs for an article asset and its file into domain models, dropping any
 * record without an id and filling other gaps with defaults. convertArticleAsset hands the nested
 * file to convertArticleFile. An asset whose file lacks an id is still returned, just with a null
 * file.
 */
package uk.co.valroro.disciple.core.repository.article.converters

import javax.inject.Inject

import org.joda.time.DateTime

import uk.co.valroro.disciple.core.repository.article.dto.ArticleAssetDto
import uk.co.valroro.disciple.core.repository.article.dto.ArticleFileDto
import uk.co.valroro.disciple.core.repository.article.model.ArticleAsset
import uk.co.valroro.disciple.core.repository.article.model.ArticleFile

class ArticleConverter @Inject constructor() {

    fun convertArticleAsset(dto: ArticleAssetDto?): ArticleAsset? {
        dto ?: return null
        // An asset missing its id or file type yields null instead of a partial model. Every other
        // absent field gets a default: false flags, zero counts, and an empty name and tag list.
        val id = dto.id ?: return null
        val fileType = dto.fileType ?: return null
        val premiumOnly = dto.premiumOnly ?: false
        val tags = dto.contentTags.orEmpty().toList()
        val isDownloadable = dto.downloadable ?: false
        val commentsCount = dto.commentsCount ?: 0
        val likesCount = dto.likesCount ?: 0
        return ArticleAsset(
            id = id,
            name = dto.name.orEmpty(),
            fileType = fileType,
            premiumOnly = premiumOnly,
            productName = dto.productName,
            contentTags = tags,
            meta = dto.meta,
            downloadable = isDownloadable,
            commentsCount = commentsCount,
            likesCount = likesCount,
            file = convertArticleFile(dto.file)
        )
    }

    fun convertArticleFile(articleFileDto: ArticleFileDto?): ArticleFile? {
        articleFileDto ?: return null
        val id = articleFileDto.id ?: return null
        val title = articleFileDto.title
        val summary = articleFileDto.summary
        // A missing publish time becomes the moment of conversion, so converting the same DTO
        // twice can give different dates.
        val publishedAt = articleFileDto.publishedAt ?: DateTime.now()
        val publicUrl = articleFileDto.publicUrl
        val displayUrl = articleFileDto.displayUrl
        // Missing commentable and likeable flags default to true, whereas the asset's missing
        // flags default to false.
        val isCommentable = articleFileDto.commentable ?: true
        val isLikeable = articleFileDto.likeable ?: true
        return ArticleFile(
            id = id,
            title = title,
            summary = summary,
            publishedAt = publishedAt,
            publicUrl = publicUrl,
            displayUrl = displayUrl,
            commentable = isCommentable,
            likeable = isLikeable
        )
    }
}
