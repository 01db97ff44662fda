/*
 * Response envelope whose single nullable asset key holds the article asset.
 */
package uk.co.valroro.disciple.core.repository.article.dto

import com.google.gson.annotations.SerializedName

data class ArticleResponseDto(
    @SerializedName("asset") val asset: ArticleAssetDto? = null
)
