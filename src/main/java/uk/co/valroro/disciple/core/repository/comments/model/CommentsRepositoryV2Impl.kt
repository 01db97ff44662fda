/*
 * Loads a post and its comments and replies through a Retrofit comments service and converts the
 * DTOs into screen elements. It keeps them as one flat list in CommentsListManager: the post
 * element, top-level comments, each comment's replies placed right after it, and load-more
 * markers. Full loads clear the manager first, and each result is then folded into the current
 * list by mergeComments or mergeReplies. Local changes such as a new, removed or edited comment or
 * a like edit a copy of the current list and set it again. Every set publishes the whole list, and
 * loading and errors are reported on two separate subjects.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import android.annotation.SuppressLint
import androidx.annotation.CheckResult
import androidx.annotation.VisibleForTesting
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import retrofit2.Retrofit
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.kernel.model.entity.Report
import uk.co.valroro.disciple.core.repository.comments.CommentHighlight
import uk.co.valroro.disciple.core.repository.comments.CommentV2
import uk.co.valroro.disciple.core.repository.comments.CommentsElementsResponse
import uk.co.valroro.disciple.core.repository.comments.CommentsRepositoryV2
import uk.co.valroro.disciple.core.repository.comments.CommentsScreenElement
import uk.co.valroro.disciple.core.repository.comments.ReportCommentRequest
import uk.co.valroro.disciple.core.repository.comments.converters.CommentsConverter
import uk.co.valroro.disciple.core.repository.comments.converters.CommentsV2Converter
import uk.co.valroro.disciple.core.repository.comments.converters.CommentsV2Response
import uk.co.valroro.disciple.core.repository.friendaccount.FriendRequestsRepository
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2
import uk.co.valroro.disciple.core.repository.posts.WallPost
import uk.co.valroro.disciple.core.service.comments.dto.CommentDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentRepliesResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CommentsResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.CreateCommentResponseDto
import uk.co.valroro.disciple.core.service.comments.dto.ReportCommentRequestDto
import uk.co.valroro.disciple.core.service.common.MetaPaginationDto2
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.pubnub.PubNubClient.Companion.observeChannel

/**
 * CommentsRepositoryV2Impl is the core component responsible for API calls and data management.
 * During any data change (merge of new comments, addition of a new comment) list of comments
 * is notified about change through the comments manager subject.
 */
class CommentsRepositoryV2Impl @Inject constructor(
    private val discipleEventBus: DiscipleEventBus,
    private val postsRepository: PostsRepositoryV2,
    private val pubNubClient: PubNubClient,
    retrofit: Retrofit,
    internal val friendRequestsRepository: FriendRequestsRepository,
    internal val commentsV2Converter: CommentsV2Converter,
    private val commentsConverter: CommentsConverter
) : CommentsRepositoryV2 {
    /**
     * Holds the list on screen plus the comment page cursors and counts that later page loads
     * read. Every method here reads and replaces it without any locking.
     */
    var commentsManager = CommentsListManager()
        @VisibleForTesting set

    /**
     * The service is built once from the injected Retrofit instance, and every network call in
     * this class goes through it.
     */
    internal val commentsService: CommentsServiceRetrofit = retrofit.create(CommentsServiceRetrofit::class.java)
    /**
     * Full loads push true before they subscribe, and result handlers push false after merging.
     * The reply loaders only ever push false.
     */
    internal val isLoading = PublishSubject.create<Boolean>()
    private val error = PublishSubject.create<Throwable>()

    /**
     * Returns the manager's subject directly, so every list the manager sets reaches subscribers
     * of this method.
     */
    override fun commentsScreenElements(): PublishSubject<CommentsElementsResponse> = commentsManager.behaviorSubject

    override fun loadingState(): PublishSubject<Boolean> = isLoading

    override fun onError(): PublishSubject<Throwable> = error

    /**
     * Sends the report and maps the response through the converter. When block is set, it also
     * looks up the comment's author and ignores that user before emitting the report.
     */
    override fun reportComment(reportCommentRequest: ReportCommentRequest): Single<Report> {
        val commentId = reportCommentRequest.commentId
        val request = ReportCommentRequestDto(
            reason = reportCommentRequest.reason,
            commentId = commentId
        )
        // The report Single is cold, so nothing is sent until the returned Single is subscribed.
        // In the block branch, it runs first.
        val reportComment = commentsService.reportComment(
            commentId = request.commentId,
            request = request
        )
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .map {
                val report = commentsConverter.convertCommentReport(it.report)
                report
            }
        return if (reportCommentRequest.block) {
            // The author id is passed on only when it parses as a Long. Otherwise switchIfEmpty
            // supplies an empty string, and ignoreUser is still called with it.
            val getUserId = commentsService.getComment(commentId)
                .flatMapMaybe {
                    val authorId = it.comment.author?.id
                    if (authorId?.toLongOrNull() != null) {
                        Maybe.just(authorId)
                    } else {
                        Maybe.empty()
                    }
                }
                .switchIfEmpty(Single.just(""))
            // The order is fixed by the nesting: report, then the comment lookup, then ignoreUser.
            // The report is emitted only after the ignore completes, and a failure at any step
            // fails the whole Single.
            reportComment.flatMap { report ->
                getUserId.flatMap { userId ->
                    friendRequestsRepository.ignoreUser(userId).andThen(Single.just(report))
                }
            }
        } else {
            reportComment
        }
    }

    /**
     * Only deletes on the server. The local list changes only when updateCommentRemoved is called.
     */
    override fun deleteComment(commentId: String): Completable =
        commentsService.deleteComment(commentId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())

    /**
     * Wraps the highlight's comments in a CommentsResponseDto with an empty pagination object so
     * the normal converter can be reused. The cursors, counts, highlight id and reply parent are
     * then copied from the highlight instead of from that empty meta.
     */
    private fun toCommentsResponse(single: Single<CommentHighlight>): Single<CommentsElementsResponse> =
        single.map {
            val dto = CommentsResponseDto(MetaPaginationDto2(), it.comments)
            // This runs a synchronous likes request inside map, on whatever thread runs the
            // upstream Single.
            setLikeState(dto.comments.orEmpty().filterNotNull())
            val result = commentsV2Converter.convertCommentsResponse(dto)
            setBadges(result.comments)
            val list = result.comments.map { CommentsScreenElement.CommentElement(it) }.toMutableList()
            CommentsElementsResponse(
                list, it.previousPage,
                it.previousPageCount, it.nextPage, it.nextPageCount,
                it.highlighttId, it.getRepliesId
            )
        }

    /**
     * A null response gives an empty list rather than an error, so the merge still runs and clears
     * the paging markers.
     */
    private fun toCommentsElementsResponse(commentsResponse: CommentsResponseDto?): CommentsElementsResponse =
        commentsResponse?.let {
            setLikeState(it.comments?.filterNotNull().orEmpty())
            val result = commentsV2Converter.convertCommentsResponse(it)
            setBadges(result.comments)
            val list = result.comments.map { CommentsScreenElement.CommentElement(it) }.toMutableList()

            CommentsElementsResponse(list)
        } ?: CommentsElementsResponse(mutableListOf())

    /**
     * Same as toCommentsElementsResponse but for a replies response. Paging fields are left for
     * the caller to fill in.
     */
    private fun repliesToCommentsElementsResponse(commentsResponse: CommentRepliesResponseDto?): CommentsElementsResponse =
        commentsResponse?.let {
            setLikeState(it.replies)
            val result = commentsV2Converter.convertCommentsResponse(it)
            setBadges(result.comments)
            val list = result.comments.map { CommentsScreenElement.CommentElement(it) }.toMutableList()
            CommentsElementsResponse(list)
        } ?: CommentsElementsResponse(mutableListOf())

    /**
     * Replies are requested newest-first, so meta.next points at older replies and is stored as
     * prevPage. When it exists, that page is fetched once only to count its items for the "load
     * previous" marker.
     */
    private fun repliesToCommentsElementsResponsePrevPage(single: Single<CommentRepliesResponseDto>): Single<CommentsElementsResponse> =
        single.flatMap { commentsReplies: CommentRepliesResponseDto ->
            val next = commentsReplies.meta.next
            val response = repliesToCommentsElementsResponse(commentsReplies)
            // Example: a page of 10 replies with a next cursor leads to one more request. If that
            // request returns 4 replies, previousPageCount becomes 4.
            response.prevPage = next
            if (next != null) {
                commentsService.repliesNextPage(next)
                    .map {
                        response.previousPageCount = it.replies.size
                        response
                    }
            } else {
                Single.just(response)
            }
        }

    /**
     * Used for the next-page load of top-level comments. Its own meta.next becomes the next
     * cursor, and that page is prefetched only to size the "load next" marker.
     */
    private fun toCommentsElementsResponseNextPage(single: Single<CommentsResponseDto>): Single<CommentsElementsResponse> =
        single.flatMap { commentsResponse: CommentsResponseDto ->
            val next = commentsResponse.meta?.next
            val response = toCommentsElementsResponse(commentsResponse)
            response.nextPage = next
            // The previous-page cursor and count are copied from the manager. mergeComments
            // replaces all four values in the manager, so leaving them null here would drop the
            // existing "load previous" marker.
            response.prevPage = commentsManager.previousPage
            response.previousPageCount = commentsManager.prevPageCount
            if (next != null) {
                commentsService.nextPage(next)
                    .map {
                        response.nextPageCount = it.comments?.size ?: 0
                        response
                    }
            } else {
                Single.just(response)
            }
        }

    /**
     * The mirror of toCommentsElementsResponseNextPage for descending loads. Meta.next is treated
     * as the previous cursor, and the next cursor and count are carried over from the manager.
     */
    private fun toCommentsElementsResponsePrevPage(single: Single<CommentsResponseDto>): Single<CommentsElementsResponse> =
        single.flatMap { commentsResponse: CommentsResponseDto ->
            val response = toCommentsElementsResponse(commentsResponse)
            response.prevPage = commentsResponse.meta?.next
            response.nextPage = commentsManager.nextPage
            response.nextPageCount = commentsManager.nextPageCount
            val next = commentsResponse.meta?.next
            if (next != null) {
                commentsService.nextPage(next)
                    .map {
                        // The prefetched page only sets the count. Its comments are not merged
                        // until loadCommentsPreviousPage requests that cursor again.
                        response.previousPageCount = it.comments?.size ?: 0
                        response
                    }
            } else {
                Single.just(response)
            }
        }

    /**
     * Converts the request on the computation scheduler and then posts it. A non-null commentId
     * means the new comment is a reply and is sent as the parent id.
     */
    override fun addComment(
        assetType: String,
        postId: String,
        commentId: String?,
        createCommentRequest: CreateCommentRequest
    ): Single<uk.co.valroro.disciple.core.repository.comments.CommentV2> =
        Single.fromCallable {
            commentsConverter.convertCreateCommentRequestDto(createCommentRequest)
        }
            .subscribeOn(Schedulers.computation())
            .flatMap {
                commentsService.createGenericComment(assetType, postId, commentId, it)
                    .map { mapCommentV2(it, commentId) }
            }

    /**
     * A non-null commentId tells the converter the result is a reply. setBadges then makes a
     * blocking badges request before the comment is returned.
     */
    internal fun mapCommentV2(response: CreateCommentResponseDto, commentId: String?): CommentV2 {
        val result = commentsV2Converter.convertComment(response.comment, commentId != null)
        setBadges(listOf(result))
        return result
    }

    /**
     * The reply flag is passed to the converter as given. The converted comment is also posted on
     * the event bus, so other screens get it even if this list is never updated.
     */
    override fun editComment(commentId: String, createCommentRequest: CreateCommentRequest, reply: Boolean): Single<CreateCommentResponseV2> {
        val request = commentsConverter.convertCreateCommentRequestDto(createCommentRequest)
        return commentsService.editComment(commentId, request)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io()).map {
                val result = commentsV2Converter.convertComment(it.comment, reply)
                discipleEventBus.postEvent(InAppEvent.UpdateComment(commentId, result))
                return@map CreateCommentResponseV2(result)
            }
    }

    /**
     * Requests at most 10 replies in ascending order, marks likes and badges, and then sorts the
     * converted replies oldest-first.
     */
    override fun getReplies(commentId: String): Single<CommentsV2Response> {
        return commentsService.getReplies(commentId, null, 10, "asc")
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .map {
                setLikeState(it.replies)
                val response = commentsV2Converter.convertCommentsResponse(it)
                setBadges(response.comments)
                val mutableList = response.comments.toMutableList()
                // The comparator orders by publishedAtComparable ascending. For example, replies
                // published at 10:05, 09:00 and 09:30 end up as 09:00, 09:30, 10:05, and equal
                // times compare as 0, so the stable sort keeps their order.
                mutableList.sortWith(Comparator { c1, c2 ->
                    if (c1.publishedAtComparable > c2.publishedAtComparable) {
                        1
                    } else if (c1.publishedAtComparable.isEqual(c2.publishedAtComparable)) {
                        0
                    } else {
                        -1
                    }
                })
                return@map response.copy(comments = mutableList)
            }
    }

    /**
     * The loadComments flag is not read. Post and comments are always loaded.
     */
    override fun loadPostWithComments(postId: String, loadComments: Boolean): Disposable {
        isLoading.onNext(true)

        // clear resets only the list. The manager's cursors stay as they are until the first merge
        // replaces them.
        commentsManager.clear()
        // concatWith emits the post element first and then the first comments page, so there are
        // two emissions, each merged separately. The post is already in the list when the comments
        // arrive.
        return postToCommentsElementsResponse(postsRepository.getSinglePost(postId))
            .concatWith(toCommentsElementsResponsePrevPage(commentsService.getComments("posts", postId, null, 10, "desc")))
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onNext = {
                    mergeComments(it)
                    isLoading.onNext(false)
                },
                onError = {
                    Timber.e(it)
                    error.onNext(it)
                }
            )
    }

    /**
     * The same first-page load as loadPostWithComments, but for the "files" asset type and with no
     * post element in front.
     */
    override fun loadArticleComments(postId: String): Disposable {
        isLoading.onNext(true)
        commentsManager.clear()
        return toCommentsElementsResponsePrevPage(commentsService.getComments("files", postId, null, 10, "desc"))
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    mergeComments(it)
                    isLoading.onNext(false)
                },
                onError = error::onNext
            )
    }

    /**
     * Rebuilds the list from the incoming page and the current list. Incoming items win on
     * duplicate ids, existing replies are put back under their parents, and the markers and
     * cursors come only from the incoming data.
     */
    private fun mergeComments(data: CommentsElementsResponse) {
        val list = data.list
        val mutableList = commentsManager.data.list.toMutableList()
        // Replies and "load next replies" items are taken out before merging so that the sort by
        // id cannot separate them from their parents. They are added back at the end.
        val repliesByParent = mutableList.mapNotNull { it as? CommentsScreenElement.CommentElement }
            .filter { it.comment.replyToId != null }
            .groupBy { it.comment.replyToId }
        repliesByParent.forEach { (_, value) -> mutableList.removeAll(value) }
        val loadNextRepliesByParent = mutableList.mapNotNull { it as? CommentsScreenElement.LoadNextReplies }
            .groupBy { it.commentId }
        loadNextRepliesByParent.forEach { (_, value) -> mutableList.removeAll(value) }

        // Example: current [Post, C1, R1 replying to C1, C2] with incoming [C2', C3]. R1 is taken
        // out, leaving [Post, C1, C2]. The merge gives [C2', C3, Post, C1], because C2 is dropped
        // as an id already present in the incoming page.
        val ids = list.map { it.id }
        val mergedList = list.toMutableList()
        for (item in mutableList) {
            // Post elements are always kept, even if their id matches an incoming one.
            if (item !is CommentsScreenElement.PostElement) {
                if (ids.contains(item.id).not()) {
                    mergedList.add(item)
                }
            } else {
                mergedList.add(item)
            }
        }

        // Only the first marker of each kind is removed. A fresh one is added when the incoming
        // data has the matching cursor, so a page without a cursor leaves no marker.
        mergedList.firstOrNull { it is CommentsScreenElement.LoadPreviousElements }
            ?.let { mergedList.remove(it) }

        if (data.prevPage != null) {
            mergedList.add(
                CommentsScreenElement.LoadPreviousElements(
                    data.previousPageCount
                )
            )
        }

        mergedList.firstOrNull { it is CommentsScreenElement.LoadNextElements }
            ?.let { mergedList.remove(it) }

        if (data.nextPage != null) {
            mergedList.add(
                CommentsScreenElement.LoadNextElements(
                    data.nextPageCount
                )
            )
        }

        // The merged list, markers included, is ordered by each element's id. Display order
        // therefore follows the id ordering of CommentsScreenElement.
        if (mergedList.size > 1) {
            mergedList.sortBy { it.id }
        }

        // Put the previously loaded replies (and their "load next" items) back under their parent comment
        repliesByParent.forEach { (parentId, replies) ->
            val parent = mergedList.firstOrNull { it.id == parentId }
            // Replies go right after their parent, followed by that parent's "load next replies"
            // item. Replies whose parent no longer appears in the merged list are dropped.
            val parentLoadNextReplies = loadNextRepliesByParent[parentId] ?: emptyList()
            if (parent != null) {
                val index = mergedList.indexOf(parent) + 1
                mergedList.addAll(index, replies)
                mergedList.addAll(index + replies.size, parentLoadNextReplies)
            }
        }

        // The incoming cursors and counts replace the stored ones, including nulls, which turns
        // off further paging in that direction.
        commentsManager.set(
            result = CommentsElementsResponse(
                mergedList,
                highlightId = data.highlightId
            ),
            previousPage = data.prevPage,
            nextPage = data.nextPage,
            nextPageCount = data.nextPageCount,
            prevPageCount = data.previousPageCount
        )
    }

    /**
     * Merges a page of replies under the comment with commentId. It returns without change if the
     * comment is not in the list, and the cast throws if the matching element is not a
     * CommentElement.
     */
    internal fun mergeReplies(commentId: String, data: CommentsElementsResponse) {
        val list = data.list
        val mutableList = commentsManager.data.list.toMutableList()
        (mutableList.firstOrNull { it.id == commentId }
            ?.let { it as CommentsScreenElement.CommentElement } ?: return).apply {
            // The index comes from the list before any replies are removed. Replies and the "load
            // next" item are expected after the parent, so removing them does not move it.
            val below = mutableList.indexOf(this)
            val updatedList = mutableList.toMutableList()

            // Only the first "load next replies" item for this parent is removed. A new one is
            // added below if the incoming page has a next cursor.
            updatedList.firstOrNull { it is CommentsScreenElement.LoadNextReplies && it.commentId == commentId }
                ?.let { updatedList.remove(it) }

            // Existing replies are kept and only incoming replies with new ids are added. Here,
            // unlike mergeComments, already loaded versions win over incoming ones.
            val replies = updatedList.filter { it is CommentsScreenElement.CommentElement && it.comment.replyToId == commentId }
                .toMutableList()
            val ids = replies.map { it.id }
            updatedList.removeAll(replies)

            for (item in list) {
                if (ids.contains(item.id).not()) {
                    replies.add(item)
                }
            }
            // The "load next replies" item carries the cursor and count so the list can page
            // replies later by calling loadCommentRepliesNextPage.
            data.nextPage?.let {
                replies.add(CommentsScreenElement.LoadNextReplies(data.nextPageCount, it, commentId))
            }
            // Sorted by id, so the "load next replies" item's position among the replies follows
            // its own id.
            if (replies.size > 1) {
                replies.sortBy { it.id }
            }
            // These properties belong to the parent element. The element object is shared with the
            // manager's current list, because toMutableList copies only the list, so they change
            // in place.
            prevPageCount = data.previousPageCount
            prevPage = data.prevPage
            // Replies count as fully loaded whenever the incoming data has no previous cursor.
            allRepliesLoaded = prevPage == null
            updatedList.addAll(below + 1, replies)
            // Remaining replies are estimated from the repliesCount minus the number of this
            // comment's loaded replies, and capped at 10. For example, 25
            // minus 12 gives 10, and 15 minus 12 gives 3. The result can go negative.
            nextPageRepliesCount = (comment.commentMetadata.repliesCount - replies.count { it is CommentsScreenElement.CommentElement })
                .let {
                    if (it < 10) {
                        it
                    } else {
                        10
                    }
                }

            // Only the list and highlight id are replaced. The top-level comment cursors in the
            // manager stay as they were.
            commentsManager.set(
                result = CommentsElementsResponse(
                    updatedList,
                    highlightId = data.highlightId
                )
            )
        }
    }

    /**
     * Loads the newest 10 replies of a comment and merges them under it. The previous cursor and
     * count come from repliesToCommentsElementsResponsePrevPage.
     */
    override fun loadCommentReplies(commentId: String): Disposable =
        commentsService.getReplies(commentId, null, 10, "desc")
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .run { repliesToCommentsElementsResponsePrevPage(this) }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    mergeReplies(commentId, it)
                    isLoading.onNext(false)
                },
                onError = error::onNext
            )

    /**
     * Follows a reply cursor forward. The fetched page is merged, and the cursor after it is
     * prefetched once to set the size of the next "load next replies" item.
     */
    override fun loadCommentRepliesNextPage(commentId: String, nextPage: String): Disposable =
        commentsService.repliesNextPage(nextPage)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .flatMap { commentsReplies: CommentRepliesResponseDto ->
                val next = commentsReplies.meta.next
                val response = repliesToCommentsElementsResponse(commentsReplies)
                // Only the next cursor is set here. prevPage remains whatever the response was
                // constructed with.
                response.nextPage = next
                if (next != null) {
                    commentsService.repliesNextPage(next)
                        .map {
                            response.nextPageCount = it.replies.size
                            response
                        }
                } else {
                    Single.just(response)
                }
            }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    mergeReplies(commentId, it)
                    isLoading.onNext(false)
                },
                onError = error::onNext
            )

    /**
     * Despite the parameter name, the cursor is a previous-page cursor, fetched through the same
     * repliesNextPage endpoint and handled like the first replies page.
     */
    override fun loadCommentRepliesPrevPage(commentId: String, nextPage: String): Disposable =
        commentsService.repliesNextPage(nextPage)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .run { repliesToCommentsElementsResponsePrevPage(this) }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    mergeReplies(commentId, it)
                    isLoading.onNext(false)
                },
                onError = error::onNext
            )

    /**
     * Pages top-level comments forward from the manager's cursor. It neither clears the list nor
     * touches the loading state.
     */
    override fun loadCommentsNextPage(): Disposable {
        // With no cursor stored, it returns an already disposed Disposable and makes no request.
        val nextPage = commentsManager.nextPage ?: return Disposables.disposed()
        return commentsService.nextPage(nextPage)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .run { toCommentsElementsResponseNextPage(this) }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    mergeComments(it)
                },
                onError = error::onNext
            )
    }

    /**
     * The previous cursor goes through the same nextPage endpoint. The difference is only in how
     * toCommentsElementsResponsePrevPage assigns the cursors of the result.
     */
    override fun loadCommentsPreviousPage(): Disposable {
        val previousPage = commentsManager.previousPage ?: return Disposables.disposed()
        return commentsService.nextPage(previousPage)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .run { toCommentsElementsResponsePrevPage(this) }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    mergeComments(it)
                },
                onError = error::onNext
            )
    }

    /**
     * Wraps the post alone as a one-element list so it can go through the same merge as comment
     * pages.
     */
    private fun postToCommentsElementsResponse(single: Single<WallPost>): Single<CommentsElementsResponse> = single.map {
        CommentsElementsResponse(mutableListOf(CommentsScreenElement.PostElement(it)))
    }

    /**
     * Opens the post scrolled around one comment. It loads the comment, then the page older and
     * the page newer than its timestamp, and for a reply it then loads the replies around it.
     */
    @SuppressLint("CheckResult")
    override fun loadPostWithCommentsForSpecificComment(postId: String, commentId: String): Disposable {
        isLoading.onNext(true)
        commentsManager.clear()
        val post = postToCommentsElementsResponse(postsRepository.getSinglePost(postId))
        // The chain builds up one CommentHighlight, and each later step copies it with more
        // comments and paging fields.
        val comments = commentsService.getComment(commentId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .flatMap {
                val commentDto = it.comment
                // For a reply, the parent's publish time is used so the surrounding top-level page
                // is the one that contains the parent.
                val commentDate =
                    if (commentDto.replyToId != null) {
                        commentsService.getComment(commentDto.replyToId!!)
                            .map {
                                it.comment.publishedAt
                            }
                    } else {
                        Single.just(commentDto.publishedAt)
                    }

                // getRepliesId keeps the parent id. It surfaces as fetchRepliesFor in the result
                // and triggers the reply load after merging.
                commentDate.map {
                    CommentHighlight(
                        comments = mutableListOf(commentDto),
                        timeStamp = it,
                        highlighttId = commentDto.id.toString(),
                        getRepliesId = commentDto.replyToId
                    )
                }
            }
            .flatMap { commentsHighlight ->
                commentsService.getComments("posts", postId, commentsHighlight.timeStamp?.toString(), 10, "desc")
                    .map {
                        // distinct removes the highlighted comment if the page also returns it,
                        // using the DTO's equality. The descending page's next cursor becomes the
                        // previous cursor.
                        commentsHighlight.copy(
                            comments = (commentsHighlight.comments + it.comments.orEmpty().filterNotNull()).distinct().toMutableList(),
                            previousPage = it.meta?.next
                        )
                    }
                    .flatMap { highlight ->
                        val previousPage = highlight.previousPage
                        if (previousPage != null) {
                            commentsService.nextPage(previousPage)
                                .map { highlight.copy(previousPageCount = it.comments?.size ?: 0) }
                        } else {
                            Single.just(highlight)
                        }
                    }
            }
            .flatMap { commentsHighlight ->
                commentsService.getComments("posts", postId, commentsHighlight.timeStamp?.toString(), 10, "asc")
                    .map {
                        // The ascending page supplies newer comments, and its next cursor becomes
                        // the forward cursor. The extra nextPage request below only counts items
                        // for the marker.
                        commentsHighlight.copy(
                            comments = (commentsHighlight.comments + it.comments.orEmpty().filterNotNull()).distinct().toMutableList(),
                            nextPage = it.meta?.next
                        )
                    }
                    .flatMap { highlight ->
                        val nextPage = highlight.nextPage
                        if (nextPage != null) {
                            commentsService.nextPage(nextPage)
                                .map { highlight.copy(nextPageCount = it.comments?.size ?: 0) }
                        } else {
                            Single.just(highlight)
                        }
                    }
            }
        // The post is emitted first and the highlighted comments second, each merged on its own
        // emission.
        return post.concatWith(toCommentsResponse(comments))
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onNext = {
                    val highlightId = it.highlightId
                    isLoading.onNext(it.fetchRepliesFor != null)
                    if (it.list.size == 0) {
                        // An emission with an empty list reports an error and falls back to a
                        // plain load of the post and its first comments page.
                        error.onNext(IllegalStateException("This comment is no longer available"))
                        loadPostWithComments(postId, true)
                    } else {
                        // The top-level page is merged first so that the parent comment is in the
                        // list when mergeReplies looks it up.
                        if (it.fetchRepliesFor != null && highlightId != null) {
                            mergeComments(it)
                            loadRepliesForSpecificReply(it.fetchRepliesFor, highlightId)
                        } else {
                            mergeComments(it)
                        }
                    }
                },
                onError = error::onNext
            )
    }

    /**
     * Same pattern as the top-level highlight, applied to replies. The reply's own timestamp
     * anchors a descending page and an ascending page of the parent's replies, each with one
     * counting prefetch.
     */
    @CheckResult
    private fun loadRepliesForSpecificReply(commentId: String, replyId: String): Disposable {
        val replies = commentsService.getComment(replyId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .map {
                CommentHighlight(
                    comments = mutableListOf(it.comment),
                    timeStamp = it.comment.publishedAt,
                    highlighttId = it.comment.id.toString()
                )
            }
            .flatMap { commentsHighlight ->
                commentsService.getReplies(commentId, commentsHighlight.timeStamp?.toString(), 10, "desc")
                    .map {
                        // The reply is combined with the older replies. distinct drops it if the
                        // page also returned it, and meta.next is kept as the previous-replies
                        // cursor.
                        commentsHighlight.copy(
                            comments = (commentsHighlight.comments + it.replies).distinct().toMutableList(),
                            previousPage = it.meta.next
                        )
                    }
                    .flatMap { highlight ->
                        val previousPage = highlight.previousPage
                        if (previousPage != null) {
                            commentsService.repliesNextPage(previousPage)
                                .map { highlight.copy(previousPageCount = it.replies.size) }
                        } else {
                            Single.just(highlight)
                        }
                    }
            }
            .flatMap { commentsHighlight ->
                commentsService.getReplies(commentId, commentsHighlight.timeStamp?.toString(), 10, "asc")
                    .map {
                        commentsHighlight.copy(
                            comments = (commentsHighlight.comments + it.replies).distinct().toMutableList(),
                            nextPage = it.meta.next
                        )
                    }
                    .flatMap { highlight ->
                        val nextPage = highlight.nextPage
                        if (nextPage != null) {
                            commentsService.repliesNextPage(nextPage)
                                .map { highlight.copy(nextPageCount = it.replies.size) }
                        } else {
                            Single.just(highlight)
                        }
                    }
            }
        // The merged result carries replyId as its highlight so the list can mark that reply.
        // Loading is switched off only on success.
        return toCommentsResponse(replies)
            .subscribeBy(
                onError = error::onNext,
                onSuccess = {
                    mergeReplies(commentId, it.copy(highlightId = replyId))
                    isLoading.onNext(false)
                }
            )
    }

    /**
     * Marks each DTO's liked flag from a single batched likes request, made synchronously on the
     * calling thread.
     */
    private fun setLikeState(
        replies: List<CommentDto>
    ) {
        val ids = commentsV2Converter.buildLikesArray(replies)
        // Any failure is logged and swallowed, so comments still load, keeping whatever liked
        // value the DTOs already had.
        try {
            if (ids.isNotEmpty()) {
                val likedIds = commentsService.getLikes("Comment", *ids.toLongArray())
                    .likes
                    .mapNotNull { it.likeableId }
                    .toSet()
                // Only DTOs with an id are updated. A comment is marked liked when its id appears
                // among the likeable ids returned.
                replies.forEach { reply ->
                    reply.id?.toLong()?.let { id ->
                        reply.liked = likedIds.contains(id)
                    }
                }
            }
        } catch (e: Exception) {
            // Don't fail comments loading process if loading likes fails
            Timber.w(e, "Don't fail comments loading process if loading likes fails")
        }
    }

    /**
     * Fetches badges for all given comments in one synchronous request and writes them onto the
     * comment objects in place. An empty list makes no request.
     */
    internal fun setBadges(list: List<CommentV2>) {
        val listIds = list.map { it.id.toLong() }
        if (listIds.isNotEmpty()) {
            val badges =
                commentsService.getBadges(*listIds.toLongArray())
                    .badges
                    .associate { it.commentId to it.badges }
            list.forEach {
                // Comments with no entry in the response get an empty badge list, replacing any
                // badges they had.
                val commentBadges = badges[it.id] ?: listOf()
                it.badges = commentBadges
            }
        }
    }

    /**
     * Waits for the first message on the comment's own PubNub channel and then fetches the comment
     * again. The message content is ignored and only its arrival matters.
     */
    override fun onAssetUploaded(comment: CommentV2): Single<CommentV2> {
        val commentId = comment.id
        val isReply = comment.commentMetadata.isReply
        return pubNubClient.observeChannel(PubNubClient.ChannelName.Value("comments.$commentId"))
            .take(1)
            .firstOrError()
            .flatMap {
                commentsService.getComment(commentId)
                    .map { commentsV2Converter.convertComment(it.comment, isReply) }
            }
    }

    /**
     * Creates or removes the like on the server, then refetches the comment. If conversion yields
     * null, the Maybe completes empty and the local list is left unchanged.
     */
    override fun setLike(commentId: String, liked: Boolean): Maybe<Comment> =
        when (liked) {
            true -> commentsService.createLike("comments", commentId, body = "")
            false -> commentsService.deleteLike("comments", commentId)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .andThen(commentsService.getComment(commentId))
            .flatMapMaybe {
                Maybe.fromCallable<Comment> {
                    commentsConverter.convertComment(it.comment)?.copy(liked = true)
                }
            }
            .doOnSuccess {
                // The local like state and count are updated only after the server calls succeed.
                updateCommentElementLikeState(commentId, liked)?.let {
                    commentsManager.set(CommentsElementsResponse(it))
                }
            }

    /**
     * Returns a copy of the current list with the one comment's like state changed, or null when
     * the comment is not in the list.
     */
    private fun updateCommentElementLikeState(commentId: String, liked: Boolean): MutableList<CommentsScreenElement>? {
        val mutableList = commentsManager.data.list.toMutableList()
        val elementIndex = mutableList.indexOfFirst { it is CommentsScreenElement.CommentElement && it.comment.id == commentId }
        if (elementIndex < 0) return null

        val updatedElement = (mutableList[elementIndex] as CommentsScreenElement.CommentElement).let { element ->
            element.copy(
                comment = element.comment.let { comment ->
                    comment.copy(
                        commentMetadata = comment.commentMetadata.copy(
                            liked = liked,
                            liked_count = if (liked) comment.commentMetadata.liked_count + 1 else comment.commentMetadata.liked_count - 1
                        )
                    )
                }
            )
        }
        return commentsManager.data.list.toMutableList().apply {
            this[elementIndex] = updatedElement
        }
    }

    /**
     * Inserts a new comment locally. Top-level comments go to the end, and replies go after their
     * parent's existing replies. The post's comment count rises by one either way.
     */
    override fun updateCommentAdded(comment: CommentV2) {
        val mutableList = commentsManager.data.list.toMutableList()
        if (comment.replyToId != null) {
            mutableList.firstOrNull { it.id == comment.replyToId }
                ?.let { it as? CommentsScreenElement.CommentElement }
                ?.let { repliedCommentElement ->
                    val insertAfter = mutableList.indexOf(repliedCommentElement)
                    // All replies to the same parent are counted across the whole list, which
                    // assumes they sit in one block right after the parent.
                    val sameRepliesCount =
                        (
                            mutableList.mapNotNull { it as? CommentsScreenElement.CommentElement }
                                .filter { it.comment.replyToId == comment.replyToId }
                            )
                            .size
                    // Example: parent at index 3 with 2 loaded replies gives index 3 + 1 + 2 = 6,
                    // right after the last reply.
                    val whereToInsert = insertAfter + 1 + sameRepliesCount
                    mutableList.add(whereToInsert, CommentsScreenElement.CommentElement(comment))
                }
        } else {
            mutableList.add(CommentsScreenElement.CommentElement(comment))
        }

        val postElement = mutableList.mapNotNull { it as? CommentsScreenElement.PostElement }.getOrNull(0)
        val commentsCount = postElement?.post?.metadata?.comments_count ?: 0
        // comments_count is changed on the existing metadata object, so the post element in the
        // previous list sees the change too.
        postElement?.post?.metadata?.comments_count = commentsCount + 1

        commentsManager.set(CommentsElementsResponse(mutableList))
    }

    /**
     * Removes a comment and its direct replies locally and lowers the post's count by the number
     * removed. The list is set again even when the id is not found.
     */
    override fun updateCommentRemoved(commentId: String) {
        val mutableList = commentsManager.data.list.toMutableList()
        val postElement = mutableList.firstOrNull { it is CommentsScreenElement.PostElement } as? CommentsScreenElement.PostElement
        val element = mutableList.firstOrNull { it.id == commentId }
        if (element != null) {
            val replies =
                mutableList.mapNotNull { it as? CommentsScreenElement.CommentElement }
                    .filter { it.comment.replyToId == commentId }
            mutableList.remove(element)
            mutableList.removeAll(replies)
            postElement?.let {
                // Example: a comment with 2 loaded replies lowers the count by 3. Replies that
                // were never loaded are not counted.
                it.decrementCommentsCount(replies.size + 1)
            }
        }
        commentsManager.set(CommentsElementsResponse(mutableList))
    }

    /**
     * Replaces an edited comment but keeps the locally known like state, like count and badges
     * instead of those in the incoming comment. It does nothing if the comment is not in the list.
     */
    override fun updateCommentEdited(comment: CommentV2) {
        val mutableList = commentsManager.data.list.toMutableList()
        val elementIndex = mutableList.indexOfFirst { it is CommentsScreenElement.CommentElement && it.comment.id == comment.id }
        if (elementIndex < 0) return
        val currentElement = mutableList[elementIndex] as CommentsScreenElement.CommentElement

        val updatedElement = commentsManager.data.list.toMutableList().apply {
            this[elementIndex] = currentElement.copy(
                comment = comment.copy(
                    commentMetadata = comment.commentMetadata.copy(
                        liked = currentElement.comment.commentMetadata.liked,
                        liked_count = currentElement.comment.commentMetadata.liked_count
                    ),
                    badges = currentElement.comment.badges
                )
            )
        }
        commentsManager.set(CommentsElementsResponse(updatedElement))
    }

    /**
     * Applies a post like locally as a plus or minus one on liked_count. It does nothing when the
     * post is not in the list.
     */
    override fun updatePostLike(postId: String, liked: Boolean) {
        val mutableList = commentsManager.data.list.toMutableList()
        val elementIndex = mutableList.indexOfFirst { it is CommentsScreenElement.PostElement && it.post.id == postId }
        if (elementIndex < 0) return
        val currentElement = mutableList[elementIndex] as CommentsScreenElement.PostElement

        val updatedElement = commentsManager.data.list.toMutableList().apply {
            this[elementIndex] = currentElement.copy(
                post = currentElement.post.copy(
                    metadata = currentElement.post.metadata.copy(
                        liked = liked,
                        liked_count = if (liked) {
                            currentElement.post.metadata.liked_count + 1
                        } else {
                            currentElement.post.metadata.liked_count - 1
                        }
                    )
                )
            )
        }

        commentsManager.set(CommentsElementsResponse(updatedElement))
    }

    /**
     * Holds the list on screen and the top-level comment cursors, and publishes every list it is
     * given.
     */
    class CommentsListManager {
        var nextPage: String? = null
        var nextPageCount: Int = 0
        var prevPageCount: Int = 0
        var previousPage: String? = null
        var data: CommentsElementsResponse = CommentsElementsResponse(mutableListOf(), null)
        /**
         * Despite its name this is a PublishSubject, so subscribers get only lists set after they
         * subscribe. Data holds the latest list for synchronous reads.
         */
        val behaviorSubject = PublishSubject.create<CommentsElementsResponse>()

        /**
         * Replaces only the list. Cursors and counts remain from the last full set.
         */
        fun set(result: CommentsElementsResponse) {
            data = result
            behaviorSubject.onNext(result)
        }

        /**
         * Used after merging comment pages. The cursors and counts are replaced together with the
         * list, nulls included.
         */
        fun set(result: CommentsElementsResponse, previousPage: String?, nextPage: String?, nextPageCount: Int = 0, prevPageCount: Int = 0) {
            data = result
            this.previousPage = previousPage
            this.nextPage = nextPage
            this.nextPageCount = nextPageCount
            this.prevPageCount = prevPageCount
            behaviorSubject.onNext(result)
        }

        /**
         * Resets the list without publishing it and without touching cursors or counts.
         * Subscribers still see the old list until the next set.
         */
        fun clear() {
            data = CommentsElementsResponse(mutableListOf(), null)
        }
    }
}
