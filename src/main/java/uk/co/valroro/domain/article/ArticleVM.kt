/*
 * Exposes one article and its like counts to the UI as LiveData, fetched and changed through the
 * article repository. Each public action subscribes to one repository call. Every success that
 * touches likes goes through refreshLikes, which sends a second request for the current count. All
 * subscriptions go into one CompositeDisposable, which is cleared when the ViewModel is cleared.
 */
package uk.co.valroro.domain.article

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.disciple.core.repository.article.ArticleRepository
import uk.co.valroro.disciple.core.repository.article.model.ArticleAsset

class ArticleVM(
    private val articleRepository: ArticleRepository
) : ViewModel() {
    /**
     * Holds every subscription started here, so onCleared can drop them together.
     */
    private val disposables = CompositeDisposable()

    val article = MutableLiveData<ArticleAsset>()

    val likesCount = MutableLiveData<Int>()

    val likeCount = MutableLiveData<Int>()

    /**
     * No scheduler is set here: the repository hands its results over on the main thread, where
     * LiveData values may be set.
     */
    fun getArticle(articleId: String) {
        articleRepository
            .getArticle(articleId)
            .subscribeBy(
                onError = { Timber.e(it, "Failed to getArticle($articleId)") },
                onSuccess = {
                    article.value = it
                    refreshLikes(it.id, it.likesCount)
                }
            ).addTo(disposables)
    }

    /**
     * assetId must be a numeric string, because it is parsed with toLong to name the count to
     * refresh. The count from the delete response is passed along as the value for likeCount.
     */
    fun removeLike(assetId: String, articleId: String) {
        articleRepository
            .deleteLike(assetId, articleId)
            .subscribeBy(
                onError = { Timber.e(it, "Failed to removeLike($assetId, $articleId)") },
                onSuccess = { refreshLikes(assetId.toLong(), it.likesCount) }
            ).addTo(disposables)
    }

    /**
     * Unlike removeLike, this also sets likeCount straight from the create response before the
     * refresh request returns. assetId must parse with toLong.
     */
    fun createLike(assetId: String, articleId: String) {
        articleRepository
            .createLike(assetId, articleId)
            .subscribeBy(
                onError = { Timber.e(it, "Failed to createLike($assetId, $articleId)") },
                onSuccess = {
                    likeCount.value = it.likesCount
                    refreshLikes(assetId.toLong(), it.likesCount)
                }
            ).addTo(disposables)
    }

    /**
     * On success, likesCount gets the fetched count for likeId and likeCount gets the caller's
     * value. On failure, neither LiveData changes and only a log entry is written.
     */
    fun getLikesCount(likeId: Long, likesCount: Int) {
        articleRepository
            .getLikesCount(likeId)
            .subscribeBy(
                onError = { Timber.e(it, "Failed to getLikesCount($likeId, $likesCount)") },
                onSuccess = {
                    this.likesCount.value = it
                    likeCount.value = likesCount
                }
            ).addTo(disposables)
    }

    private fun refreshLikes(likeId: Long, likesCount: Int) {
        getLikesCount(likeId, likesCount)
    }

   override fun onCleared() {
        disposables.clear()
    }
}
