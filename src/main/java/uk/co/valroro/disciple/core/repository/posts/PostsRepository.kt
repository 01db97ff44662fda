/*
 * Loads posts from a Retrofit service and adds the user's likes and poll votes to each page. List
 * calls push each page into an endless-list manager that callers observe through listData, and
 * send failures to listError. Each list request fetches a page, then fetches likes and then votes
 * for the posts in that page, and combines the result with the paywall lookup before the mapped
 * page reaches the subscriber for the chosen manager. nextPage only sends a request once a manager
 * holds a next-page token from an earlier load. Single-post calls return Singles instead of
 * subscribing, and like or unlike calls reload the post after the server call completes.
 */
package uk.co.valroro.disciple.core.repository.posts

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import retrofit2.Retrofit
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.posts.converters.PostsConverter
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post
import uk.co.valroro.disciple.core.repository.posts.model.entity.ShareLink
import uk.co.valroro.disciple.core.repository.posts.model.value.SortType
import uk.co.valroro.disciple.core.service.posts.dto.PostDto
import uk.co.valroro.disciple.core.service.posts.dto.PostsResponseDto
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.optionalIfBillingError
import javax.inject.Inject

class PostsRepository @Inject constructor(
    retrofit: Retrofit,
    internal val postsRepositoryV2Impl: PostsRepositoryV2,
    internal val postUploadedRepository: PostUploadedRepository,
    private val getPaywall: GetPaywall,
    internal val postsConverter: PostsConverter
) {
    /**
     * Created once for each repository from the injected Retrofit instance.
     */
    private val postsService: PostsServiceRetrofit = retrofit.create(PostsServiceRetrofit::class.java)

    /**
     * Shared by non-immersive wall loads, hashtag and one-feed loads, and the no-argument
     * nextPage; immersive batches build their own manager.
     */
    internal val endlessListManager: EndlessListManager<Post> = EndlessListManagerImpl()

    /**
     * A PublishSubject does not replay to late subscribers, so an error raised before listError()
     * is observed is lost.
     */
    private val listError: PublishSubject<BasicError> = PublishSubject.create<BasicError>()

    /**
     * Unlike getSinglePost, this switches delivery to the main thread.
     */
    fun loadPost(postId: String): Single<Post> =
        getSinglePost(postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun listData(): Observable<EndlessList<Post>> = endlessListManager.publishList

    fun listError(): Observable<BasicError> = listError

    fun getWallPosts(
        wall: String,
        sortType: SortType,
        assetType: String,
        batchSize: Int
    ): Disposable {

        // Any batchSize above zero takes the immersive path. Zero or a negative value fills the
        // shared manager and passes wall and sortType on to the response subscriber.
        return if (batchSize > 0) {
            getImmersiveBatch(wall, sortType.value, assetType, batchSize)
        } else {
            val obs = postsService.getWallPosts(wall, sortType.value, assetType)
            buildPostsResponse(obs, false, endlessListManager, wall, sortType)
        }
    }

    @SuppressLint("CheckResult")
    private fun getImmersiveBatch(wallId: String, sort: String, type: String, batchSize: Int): Disposable {
        // A fresh manager is built for each call, so pages from one immersive batch never mix with
        // the shared list.
        val endlessListManagerImmersive: EndlessListManagerImpl<Post> = EndlessListManagerImpl()
        endlessListManager.loading()
        val obs = postsService.getWallPosts(wallId, sort, type)
        val disposable = buildPostsResponse(obs, false, endlessListManagerImmersive)
        // Disposing the returned handle also disposes the page request through doOnDispose, so the
        // caller needs to keep only one Disposable.
        return endlessListManagerImmersive.publishList.doOnDispose { disposable.dispose() }
            .subscribeBy(
                onError = {
                    listError.onNext(BasicError(it))
                },
                onNext = immersiveBatchSubscriber(batchSize, endlessListManagerImmersive, this)
            )
    }

    fun getPostsWithHashtag(text: String): Disposable {
        val obs = postsService.getPostsWithHashtag(text)
        return buildPostsResponse(obs, false)
    }

    fun getOneFeed(): Disposable {
        val obs = postsService.getOneFeed()
        return buildPostsResponse(obs, false, isOneFeed = true)
    }

    fun nextPage(): Disposable {
        return nextPage(endlessListManager)
    }

    /**
     * With no next-page token this returns an already-disposed handle, sends no request and does
     * not mark the manager as loading.
     */
    fun nextPage(endlessManager: EndlessListManager<Post>): Disposable {
        endlessManager.nextPage?.let { page ->
            endlessManager.loading()
            // Passing the same manager returns the page to the manager whose token was used.
            return buildPostsResponse(postsService.nextPage(page), true, endlessManager)
        }

        return Disposables.disposed()
    }

    /**
     * Reflects only the shared manager, never an immersive one.
     */
    fun hasNextPage(): Boolean = endlessListManager.nextPage != null

    fun shouldRefresh(): Observable<String> = postUploadedRepository.onPostUploaded()

    /**
     * Posts with a null id are dropped. For example, ids 5, null and 9 give [5, 9].
     */
    internal fun buildLikesArray(posts: List<PostDto>): List<Long> = posts.mapNotNull { it.id }

    internal fun buildQuestionsArray(posts: List<PostDto>): List<Long> {
        return posts.flatMap {
            // Posts without a poll add nothing. For example, one post with question ids 1 and 2
            // and one post with no poll give [1, 2].
            it.poll?.questions?.mapNotNull { question -> question.id?.toLong() } ?: listOf()
        }
    }

    private fun buildPostsResponse(
        obs: Single<PostsResponseDto>,
        isNextPage: Boolean,
        manager: EndlessListManager<Post> = endlessListManager,
        wallId: String? = null,
        sortType: SortType? = null,
        hashTag: String? = null,
        isOneFeed: Boolean = false
    ): Disposable {
        // The request is subscribed on the io scheduler. Nothing in this chain moves back to the
        // main thread.
        return obs.observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .flatMap { response: PostsResponseDto ->

                val posts = response.posts ?: emptyList()
                val pollQuestionIds = buildQuestionsArray(posts)
                val likedPostIds = buildLikesArray(posts)

                val likesObs: Single<PostsResponseDto> =
                    if (likedPostIds.isEmpty()) {
                        Single.just(response)
                    } else {
                        // The ids are spread into the vararg parameter with "Post" as the likeable
                        // type.
                        postsService.getLikes("Post", *likedPostIds.toLongArray())
                            .map { listResponse ->
                                val likedPostIdsSet = listResponse.likes.map {
                                    // A hash set gives constant-time lookups in the loop below.
                                    it.likeableId
                                }.toHashSet()

                                // update liked post detail
                                response.posts?.forEach { post ->
                                    if (post.id in likedPostIdsSet) {
                                        // This changes the DTO in place. votesObs was built from
                                        // the same response object, so these flags remain when it
                                        // emits.
                                        post.liked = true
                                    }
                                }
                                response
                            }
                    }

                val votesObs: Single<PostsResponseDto> =
                    if (pollQuestionIds.isEmpty()) {
                        Single.just(response)
                    } else {
                        postsService.getPollVotes(pollQuestionIds.toLongArray())
                            .map(updateVotesForResponse(response))
                    }

                // votesObs is subscribed only after likesObs succeeds. The two requests run one
                // after the other, a failed likes call skips the votes call, and the value from
                // likesObs is discarded.
                likesObs.flatMap { votesObs }
            }
            .flatMap { response ->
                optionalIfBillingError(getPaywall)
                    .map(postsResponseMapper(response, this))
            }
            .subscribeBy(
                onError = { error ->
                    listError.onNext(BasicError(error))
                },
                onSuccess = responseSubscriber(
                    wallId,
                    sortType,
                    this,
                    hashTag,
                    isOneFeed,
                    isNextPage,
                    manager
                )
            )
    }

    /**
     * The post fetch is subscribed on io and is combined with the paywall lookup before
     * singlePostMapper builds the Post.
     */
    private fun getSinglePost(postId: String): Single<Post> {
        return postsService.getPost(postId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .flatMap { post ->
                optionalIfBillingError(getPaywall)
                    .flatMap(singlePostMapper(post, this))
            }
    }

    /**
     * An empty id list returns the DTO unchanged without a network call.
     */
    internal fun setLikes(likedPostIds: List<Long>, postDto: PostDto): Single<PostDto> {
        return if (likedPostIds.isEmpty()) {
            Single.just(postDto)
        } else {
            postsService.getLikes("Post", *likedPostIds.toLongArray()).map(
                updateLikesForPost(
                    postDto
                )
            )
        }
    }

    /**
     * Same short-circuit as setLikes: no question ids means no votes request.
     */
    internal fun setVotes(questionIds: List<Long>, postDto: PostDto): Single<PostDto> {
        return if (questionIds.isEmpty()) {
            Single.just(postDto)
        } else {
            postsService.getPollVotes(questionIds.toLongArray()).map(updateVotesForPost(postDto))
        }
    }

    /**
     * andThen reloads the post only after the like request completes. Because loadPost observes on
     * the main thread, the mapped Post arrives there.
     */
    fun createLike(postId: String): Single<Post> = postsService.createLike(
        likeType = "posts",
        likeableId = postId,
        body = ""
    )
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .andThen(loadPost(postId).map(createLikeMapper()))

    /**
     * Mirrors createLike: the post is reloaded only after the delete completes, and the mapped
     * Post arrives on the main thread.
     */
    fun deleteLike(postId: String): Single<Post> = postsService.deleteLike(
        likeType = "posts",
        likeableId = postId
    )
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .andThen(loadPost(postId).map(deleteLikeMapper()))

    /**
     * An empty body is sent, and the returned postShareLink field is converted into a ShareLink.
     */
    fun getShareLink(postId: String): Single<ShareLink> = postsService.getShareLink(
        postId = postId,
        body = ""
    )
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .map {
            postsConverter.convertShareLink(it.postShareLink)
        }
}
