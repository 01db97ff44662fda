/*
 * Wraps the article Retrofit service: it fetches and converts article assets, toggles likes, and
 * counts likes. After a like changes, it re-fetches the article so callers get the updated state.
 * Results arrive on the Android main thread.
 */
package uk.co.valroro.disciple.core.repository.article

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import retrofit2.Retrofit

import uk.co.valroro.disciple.core.repository.article.converters.ArticleConverter
import uk.co.valroro.disciple.core.repository.article.model.ArticleAsset

class ArticleRepository @Inject constructor(
    retrofit: Retrofit,
    private val articleConverter: ArticleConverter
) {

    private val articleService = retrofit.create(ArticleServiceRetrofit::class.java)

    /**
     * This posts the like with type "files" and an empty-string body. The article is reloaded only
     * after the Completable finishes, so an error from the like ends the chain without a reload.
     */
    fun createLike(assetId: String, articleId: String): Maybe<ArticleAsset> =
        articleService.createLike("files", assetId, "")
            .andThen(getArticle(articleId))

    fun deleteLike(assetId: String, articleId: String): Maybe<ArticleAsset> =
        articleService.deleteLike("files", assetId)
            .andThen(getArticle(articleId))

    /**
     * Conversion runs after observeOn, so it happens on the main thread. fromCallable gives an
     * empty Maybe if the converter returns null.
     */
    fun getArticle(articleId: String): Maybe<ArticleAsset> = articleService.getArticleAsset(articleId)
        .observeOn(AndroidSchedulers.mainThread())
        .flatMapMaybe { dto -> Maybe.fromCallable { articleConverter.convertArticleAsset(dto.asset) } }

    /**
     * This counts entries for one Asset id, and a missing likes list counts as 0.
     */
    fun getLikesCount(likeableId: Long): Single<Int> = articleService.getLikesCount("Asset", likeableId)
        .map { it.likes?.size ?: 0 }
        .observeOn(AndroidSchedulers.mainThread())
}
