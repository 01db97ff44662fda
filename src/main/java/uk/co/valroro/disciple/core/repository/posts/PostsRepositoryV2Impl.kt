/*
 * Loads wall posts over Retrofit, enriches each page with liked state, poll votes, paywall plans
 * and author badges, and feeds the result into an endless-list manager that observers read through
 * listData() and listError(). List loads return only a Disposable: buildPostsResponse runs
 * mapToWallPostPage, merges in locally uploaded posts, then sets or appends to a manager. The
 * shared endlessListManager keeps the current list and next-page URL, so nextPage() does nothing
 * until a load has stored a URL. Single-post operations return Rx types directly; converted posts
 * are written to postsCache, and a successful delete removes the post from the cache and posts an
 * event.
 */
package uk.co.valroro.disciple.core.repository.posts

import androidx.annotation.CheckResult
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.disciple.core.kernel.model.entity.Report
import uk.co.valroro.disciple.core.kernel.model.value.Badge
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.friendaccount.FriendRequestsRepository
import uk.co.valroro.disciple.core.repository.posts.cache.PostsV2Cache
import uk.co.valroro.disciple.core.repository.posts.converters.PostsConverter
import uk.co.valroro.disciple.core.repository.posts.converters.WallPostConverter
import uk.co.valroro.disciple.core.repository.posts.model.entity.ShareLink
import uk.co.valroro.disciple.core.service.posts.dto.PollVoteResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.PostDto
import uk.co.valroro.disciple.core.service.posts.dto.PostsResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.ReportRequestDto
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.optionalIfBillingError

 class PostsRepositoryV2Impl @Inject constructor(
  retrofit: Retrofit,
  private val postsCache: PostsV2Cache,
  private val discipleEventBus: DiscipleEventBus,
  private val postUploadedRepository: PostUploadedRepositoryV2,
  private val getPaywall: GetPaywall,
  private val wallPostConverter: WallPostConverter,
  private val postsConverter: PostsConverter,
  private val friendRequestsRepository: FriendRequestsRepository
): PostsRepositoryV2 {

 companion object {
  private const val POST_RESOURCE = "posts"
  private const val PINNED_UNTIL_KEY = "pinned_until"
  private const val COMMENTING_ENABLED_KEY = "commenting_enabled"
 }

 /**
  * Built once per repository instance from the injected Retrofit.
  */
 private val postsService = retrofit.create(PostsServiceRetrofit::class.java)

 /**
  * Backs listData(), hasNextPage() and nextPage(); every list load that is not given another
  * manager writes here.
  */
 private val endlessListManager = EndlessListManagerImpl<WallPost>()

 /**
  * A PublishSubject, so errors emitted before an observer subscribes are not replayed to it.
  */
 private val listError = PublishSubject.create<BasicError>()

 /**
  * A pinned post is unpinned with a null date and reported as 0 days, without subscribing to
  * onDaysSelected; otherwise the chosen days drive the pin, e.g. 7 emits (7, post). The emitted
  * post is the copy read before the toggle.
  */
 override fun togglePin(postId: String, onDaysSelected: Single<Int>): Single<Pair<Int, WallPost>> {
  return getSinglePost(postId).flatMap { post ->
   if (post.metadata.pinned) {
    togglePin(postId = postId, days = null).toSingle { 0 to post }
   } else {
    onDaysSelected.flatMap { days ->
     togglePin(postId, days).toSingle { days to post }
    }
   }
  }
 }

 private fun togglePin(postId: String, days: Int?): Completable {
  // Null days stays null, so the body sends a null pinned_until for unpinning; otherwise it is now
  // plus the days, formatted as an ISO date-time with offset.
  val pinnedUntil = days?.let {
   val date = ZonedDateTime.now().plusDays(days.toLong())
   return@let date.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
  }
  return postsService.togglePin(postId = postId, body = mapOf(PINNED_UNTIL_KEY to pinnedUntil))
 }

 override fun nextPage() {
  nextPage(endlessListManager)
 }

 fun nextPage(endlessManager: EndlessListManager<WallPost>) {
  // With no stored next URL nothing is marked loading and no request is made.
  val url = endlessManager.nextPage ?: return
  endlessManager.loading()

  // The returned Disposable is not kept; the page reaches observers only through the manager.
  buildPostsResponse(postsService.nextPage(url), true, endlessManager)
 }

 @CheckResult
 private fun buildPostsResponse(
  single: Single<PostsResponseDto>,
  append: Boolean,
  manager: EndlessListManager<WallPost> = endlessListManager,
  sortType: String = "",
  wall: String? = null,
  userId: String? = null,
  oneFeed: Boolean = false
 ): Disposable {
  // Both subscription and downstream work run on the IO scheduler.
  return single
   .observeOn(Schedulers.io())
   .subscribeOn(Schedulers.io())
   .flatMap {
    mapToWallPostPage(it)
   }
   .subscribeBy (
    onError = {
     listError.onNext(BasicError(it))
    },
    onSuccess = {
     // Inject uploaded posts
     val posts = when {
      // Checked in order, so a request with a wall but another sort type falls through to the
      // userId and oneFeed cases before the raw posts.
      wall != null && sortType == "recent_posts" -> {
       postUploadedRepository.updatePostsResponseForGroup(wall, it.posts)
      }
      userId != null -> {
       postUploadedRepository.updatePostsResponseForAuthor(userId, it.posts)
      }
      oneFeed -> {
       postUploadedRepository.updatePostsResponseForOneFeed(it.posts)
      }
      else -> it.posts
     }

     if (append) {
      // Appending keeps earlier pages for paging; the set branch below replaces the list for a
      // fresh load.
      manager.append(posts, it.nextPageUrl)
     } else {
      manager.set(posts, it.nextPageUrl)
     }
    }
   )
 }

 override fun updateSingle(post: PostDto, paywall: Paywall): Single<WallPost> {
  return convertSinglePost(post, paywall)
 }

 private fun convertSinglePost(dto: PostDto, paywall: Paywall): Single<WallPost> {
  // Liked state and poll votes are written into the DTO first because convertRaw reads them;
  // badges are then set on the converted post before it is cached.
  return setLikedState(listOf(dto)).flatMap {
   setPollQuestionsState(listOf(dto)).flatMap {
    val post = wallPostConverter.convertRaw(dto, paywall)
    setBadges(listOf(post)).map {
     postsCache.put(post)
     return@map post
    }
   }
  }
 }

 @CheckResult
 private fun getImmersiveBatch(wall: String, sortType: String, assetType: String, size: Int): Disposable {
  // A private manager collects pages until the target size is reached, so the shared list only
  // changes once.
  val manager = EndlessListManagerImpl<WallPost>()

  // Marks the shared list as loading while the private batch fills.
  endlessListManager.loading()
  val disposable = buildPostsResponse(
   postsService.getWallPosts(wallId = wall, sortType = sortType, assetType = assetType),
   false,
   manager,
   sortType,
   wall
  )

  // Disposing the returned Disposable also disposes the first page request.
  return manager.publishList
   .doOnDispose {
    disposable.dispose()
   }
   .subscribeBy(
    onError = {
     listError.onNext(BasicError(it))
    },
    onNext = {
     if (it is EndlessList.Ready) {
      // E.g. size 20, first page of 12 with a next URL: another page is appended to the private
      // manager, which emits Ready again; once 20 or more posts are held or no URL remains, they
      // are set into the shared list.
      if (it.list.size < size && manager.nextPage != null) {
       nextPage(manager)
      } else {
       endlessListManager.set(it.list, manager.nextPage)
      }
     }
    }
   )
 }

 private fun mapToWallPostPage(dto: PostsResponseDto): Single<WallPost.Page> {
  // Null posts are treated as an empty list in each of the three steps.
  return setLikedState(dto.posts ?: emptyList()).flatMap {
   setPollQuestionsState(dto.posts ?: emptyList()).flatMap {
     getPaywall.optionalIfBillingError().map { plans ->
      (dto.posts ?: emptyList()).map {
       wallPostConverter.convertRaw(it, plans)
      }
     }.flatMap { setBadges(it) }.map {
      dto.meta.run {
       WallPost.Page(
        posts = it,
        totalCount = dto.meta?.totalCount ?: it.size.toLong(),
        nextPageUrl = dto.meta?.next
       )
      }
     }
    }
  }
 }

 override fun searchByQuery(query: String): Single<WallPost.Page> {
  return search(query).flatMap {
   mapToWallPostPage(it)
  }
 }

 override fun toggleCommenting(postId: String): Single<WallPost> {
  return getSinglePost(postId).flatMap { post: WallPost ->
   val enable = !post.metadata.commentable
   return@flatMap postsService.toggleCommenting(postId = postId, body = mapOf(COMMENTING_ENABLED_KEY to enable.toString()))
    .toSingle {
     val metadata = post.metadata.copy(commentable = enable)
     post.copy(metadata = metadata)
    }
  }
 }

 override fun voteOnPoll(id: Long): Single<PollVoteResponseDto> {
  return postsService
   .voteOnPoll(id.toString(), "")
   .observeOn(Schedulers.io())
   .subscribeOn(Schedulers.io())
 }

 override fun reportPost(reportPostRequest: ReportPostRequest): Single<Report> {
  val result = postsService.reportPost(
   postId = reportPostRequest.postId,
   body = ReportRequestDto(reason = reportPostRequest.reason, postId = reportPostRequest.postId)
  ).observeOn(Schedulers.io())
   .subscribeOn(Schedulers.io())
   .map {
    postsConverter.convertReport(it.report)
   }

  // Without block, only the report is sent.
  if (!reportPostRequest.block) {
   return result
  }

  // To block, the author id is read first; a post with no author gives an empty Maybe, and
  // toSingle then fails with NoSuchElementException before the report is sent. Otherwise the
  // report is sent, the author is ignored, and the report is emitted.
  return postsService.getPost(reportPostRequest.postId).flatMapMaybe {
   Maybe.fromCallable { it.post.author?.id }
  }.toSingle().flatMap { userId ->
   result.flatMap { report ->
    friendRequestsRepository.ignoreUser(userId.toString()).andThen(Single.just(report))
   }
  }
 }

 private fun search(query: String): Single<PostsResponseDto> {
  // The query is inserted as is, e.g. cats becomes "{ query: cats }".
  val queryQl = "{ query: $query }"
  return postsService.searchByQuery(queryQl)
 }

 internal fun setBadges(list: List<WallPost>): Single<List<WallPost>> {
  // Post ids must parse as Long, or toLong throws here.
  val ids = list.map { it.id.toLong() }
  if (ids.isEmpty()) {
   return Single.just(list)
  }
  return postsService.getBadges(*ids.toLongArray()).map {
   val map = hashMapOf<String?, List<Badge>?>()
   it.badges.forEach { dto ->
    map[dto.postId] = dto.badges
   }
   // Posts are changed in place; an author whose post has no entry in the response gets an empty
   // badge list, and a null author is skipped.
   list.forEach { post ->
    post.author?.badges = map[post.id] ?: emptyList()
   }
   return@map list
  }
 }

 private fun setLikedState(list: List<PostDto>): Single<List<PostDto>> {
  val matchIds = wallPostConverter.buildLikesArray(list)
  if (matchIds.isEmpty()) {
   return Single.just(list)
  }

  return postsService.getLikes("Post", *matchIds.toLongArray()).map {
   val likedIds = it.likes.map { like -> like.likeableId }.toHashSet()

   // Only sets liked to true; a DTO already marked liked is never reset.
   list.forEach { post ->
    if (likedIds.contains(post.id)) {
     post.liked = true
    }
   }
   return@map list
  }
 }

 private fun setPollQuestionsState(list: List<PostDto>): Single<List<PostDto>> {
  val matchIds = wallPostConverter.buildQuestionsArray(list)
  if (matchIds.isEmpty()) {
   return Single.just(list)
  }

  return postsService.getPollVotes(matchIds.toLongArray()).map {
   val votedIds = it.votes.map { vote -> vote.questionId }.toHashSet()

   // Poll questions are marked voted in place; only questions whose id came back get the flag.
   list.filter { it.poll != null }.flatMap { it.poll?.questions ?: emptyList() }.forEach { question ->
    if (votedIds.contains(question.id)) {
     question.voted = true
    }
   }
   return@map list
  }
 }

 override fun listData(): Observable<EndlessList<WallPost>> {
  return endlessListManager.publishList
 }

 override fun listError(): Observable<BasicError> {
  return listError
 }

 override fun hasNextPage(): Boolean {
  // True only while the shared manager holds a next-page URL.
  return endlessListManager.nextPage != null
 }

 override fun getWallPosts(wall: String, sortType: String, assetType: String, size: Int): Disposable {
  // A positive size fills a batch of at least that many posts when pages allow; zero or less loads
  // a single page.
  if (size > 0) {
   return getImmersiveBatch(wall, sortType, assetType, size)
  }
  return buildPostsResponse(
   postsService.getWallPosts(wallId = wall, sortType = sortType, assetType = assetType), false,
   wall = wall,
   sortType = sortType
  )
 }

 override fun getOneFeed(): Disposable {
  return buildPostsResponse(postsService.getOneFeed(), false, oneFeed = true)
 }

 override fun getScheduledPosts(): Disposable {
  // Scheduled posts and search results use the oneFeed flag, so uploaded posts are merged the same
  // way as for the one feed.
  return buildPostsResponse(postsService.getScheduledPosts(), false, oneFeed = true)
 }

 override fun getSearchResults(query: String): Disposable {
  return buildPostsResponse(search(query), false, oneFeed = true)
 }

 override fun getPostsWithHashtag(text: String): Disposable {
  return buildPostsResponse(postsService.getPostsWithHashtag(text), false)
 }

 override fun getRecentPostsByAuthor(userId: String): Disposable {
  return buildPostsResponse(postsService.getRecentPostsByAuthor(userId), false, userId = userId)
 }

 override fun getSinglePost(postId: String): Single<WallPost> {
  return postsService.getPost(postId)
   .observeOn(Schedulers.io())
   .subscribeOn(Schedulers.io())
   .flatMap { r ->
    getPaywall.optionalIfBillingError().flatMap { convertSinglePost(r.post, it) }
   }
 }

 override fun createLike(postId: String): Single<WallPost> {
  // Errors from the like call are dropped by onErrorComplete, and the post is always fetched
  // again, so callers get the server state either way.
  return postsService.createLike(POST_RESOURCE, postId, "").onErrorComplete().andThen(getSinglePost(postId))
 }

 override fun createPostNotificationBlock(postId: String): Completable {
  return postsService.createPostNotificationBlock(postId, "")
   .observeOn(Schedulers.io())
   .subscribeOn(Schedulers.io())
 }

 override fun deleteLike(postId: String): Single<WallPost> {
  return postsService.deleteLike(POST_RESOURCE, postId).onErrorComplete().andThen(getSinglePost(postId))
 }

 /**
  * The event and cache removal happen only when the delete completes; the post id is then emitted.
  */
 override fun deletePost(postId: String, groupKey: String): Single<String> {
  return postsService.deletePost(postId)
   .observeOn(Schedulers.io())
   .subscribeOn(Schedulers.io())
   .doOnComplete {
    discipleEventBus.postEvent(InAppEvent.DeletePost(postId, groupKey))
    postsCache.remove(postId)
   }
   .toSingleDefault(postId)
 }

 override fun deletePostNotificationBlock(postId: String): Completable {
  return postsService.deletePostNotificationBlock(postId)
   .observeOn(Schedulers.io())
   .subscribeOn(Schedulers.io())
 }

 override fun getPostNotificationBlock(postId: String): Single<Boolean> {
  return postsService.getPostNotificationBlock(postId).subscribeOn(Schedulers.io())
   .observeOn(Schedulers.io())
   .map {
    it.postNotificationBlock
   }
 }

 override fun getShareLink(postId: String): Single<ShareLink> {
  return postsService.getShareLink(postId, "")
   .subscribeOn(Schedulers.io())
   .observeOn(Schedulers.io())
   .map { postsConverter.convertShareLink(it.postShareLink) }
 }

 override fun unpublishPost(postId: String): Completable {
  // No schedulers are applied here, so the request runs on whichever scheduler the caller
  // subscribes on.
  return postsService.unpublishPost(postId)
 }
}
