/*
 * Drives the comments screen for one post or article, turning repository state into list items for
 * the fragment. The init block subscribes to the repository's element, loading-state and error
 * streams, to the app event bus and to RxBus refresh events, and adds every subscription to trash.
 * Each element emission is mapped into header, comment and paging view models and published
 * through elementsLiveData. pendingEvent, set from bus events, decides which comment is
 * highlighted after the next emission. Paging and reply requests only start repository work, and
 * their results come back through the same element stream.
 */
package uk.co.valroro.domain.post

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.kernel.logger.captureException
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.comments.CommentsRepositoryV2
import uk.co.valroro.disciple.core.repository.comments.CommentsScreenElement
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2
import uk.co.valroro.disciple.core.repository.posts.WallPost
import uk.co.valroro.disciple.core.repository.posts.cache.PostsV2Cache
import uk.co.valroro.domain.RxBus
import uk.co.valroro.domain.RxEvent
import uk.co.valroro.domain.post.adapter.CommentItem
import uk.co.valroro.domain.wall.controller.FeedControllerImpl
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.post.analytics.PostDetailView
import uk.co.valroro.heptic.Heptic
import uk.co.valroro.kernel.subscription.SubscriptionVM
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.widgets.comment.CommentRepliesState
import uk.co.valroro.widgets.comment.CommentWidgetVM
import uk.co.valroro.widgets.comment.NextCommentsController
import uk.co.valroro.widgets.comment.NextCommentsWidgetVM
import uk.co.valroro.widgets.comment.NextRepliesController
import uk.co.valroro.widgets.comment.NextRepliesWidgetVM
import uk.co.valroro.widgets.comment.PreviousCommentsController
import uk.co.valroro.widgets.comment.PreviousCommentsWidgetVM
import uk.co.valroro.widgets.wall.WallWidgetVM
import uk.co.valroro.widgets.wall.bindPost

/**
 * postId serves both as a Long and, as its string form, as the repository key. commentType picks
 * post or article loading, and highlightedCommentId switches the initial post load to the variant
 * centred on that comment.
 */
class CommentsFragmentV2VM(
    private val context: Application,
    private val analyticsClient: AnalyticsClient,
    postCache: PostsV2Cache,
    private val heptic: Heptic,
    private val discipleEventBus: DiscipleEventBus,
    private val postsRepository: PostsRepositoryV2,
    accountRepository: AccountRepository,
    private val commentsRepositoryV2: CommentsRepositoryV2,
    private val postId: Long,
    private val allowReplies: Boolean,
    private val commentType: CommentType,
    private val highlightedCommentId: String?,
    private val expandReplies: Boolean,
    subscriptionVM: SubscriptionVM
) : ViewModel(), MessagePipe, RequestTrash, CommentControllerInterface {

    /**
     * While this is null, postComment and configureInput do nothing, so the fragment has to attach
     * it with setCommunicationApi before the input can be used.
     */
    private var communicationApi: AddCommentsCommunicationApi? = null

    /**
     * observeEventBus sets this for NewComment and UpdateComment events. observeLoadingEvents
     * reads it after the next list emission to choose a highlight, then clears it.
     */
    var pendingEvent: InAppEvent? = null

    /**
     * Every subscription and every Disposable returned by a repository load request is added here.
     */
    override val trash: CompositeDisposable = CompositeDisposable()
    override val message: MutableLiveData<MessagePipe.Message> = MutableLiveData()
    /**
     * Carries comment ids to highlight. It is fed after list emissions from pendingEvent, and by
     * setPendingState.
     */
    val highlightSubject = PublishSubject.create<String>()
    val expandSubject = PublishSubject.create<Boolean>()

    /**
     * Every write replaces the whole list together with the id to highlight, so observers always
     * see a complete snapshot.
     */
    val elementsLiveData = MutableLiveData<UIReadyListData>()

    /**
     * Each list emission is wrapped in a new SingleUseEvent, so the highlight id is delivered
     * again with every list, even when it has not changed.
     */
    val highlightedCommentEvent = elementsLiveData.map { SingleUseEvent(it.highlightId) }

    /**
     * Mirrors the repository loading stream, and is also set to true directly before highlighted
     * and refresh loads. loadInitialComments reads it to avoid starting a second request.
     */
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Holds whether comments may be added: post.metadata.commentable for posts, and true for
     * articles. isCommentable reads it.
     */
    val loadingState = MutableLiveData<Boolean>()

    val wallStateLiveData = MutableLiveData<String?>()

    val subscriptionState = subscriptionVM.liveEvents

    /**
     * Passed to wallWidget as its controller. The lambda hands back this view model, so the feed
     * controller can reach the screen's message pipe and trash.
     */
    val feedController: FeedControllerImpl = object : FeedControllerImpl(
        context,
        postsRepository,
        message,
        { this@CommentsFragmentV2VM },
        true,
        null,
        ""
    ) {
        // A comment click pushes true to expandSubject, and post clicks are ignored.
        override fun onCommentClicked(wallWidgetVM: WallWidgetVM) {
            expandSubject.onNext(true)
        }

        override fun onPostClicked(wallWidgetVM: WallWidgetVM) {
        }
    }

    /**
     * A single widget instance is rebound to each emitted post. Its social action flags then
     * decide like and composer visibility for every comment built afterwards.
     */
    val wallWidget = WallWidgetVM(
        postId.toString(),
        false,
        heptic,
        feedController,
        context
    )

    /**
     * Shared by every CommentWidgetVM built in buildCommentItem, with this view model passed for
     * two of its parameters.
     */
    val commentWidgetController = CommentWidgetControllerImpl(
        context,
        postId,
        postCache,
        commentsRepositoryV2,
        accountRepository,
        subscriptionVM,
        this,
        this
    )

    /**
     * The paging controllers only fire repository requests. The new pages arrive later through
     * commentsScreenElements and replace the whole list.
     */
    private val previousCommentsController = object : PreviousCommentsController {
        override fun onLoadMoreRequested(previousCommentsWidgetVM: PreviousCommentsWidgetVM) {
            commentsRepositoryV2.loadCommentsPreviousPage().addTo(trash)
        }
    }

    private val nextCommentsController = object : NextCommentsController {
        override fun onLoadMoreComments(nextCommentsWidgetVM: NextCommentsWidgetVM) {
            commentsRepositoryV2.loadCommentsNextPage().addTo(trash)
        }
    }

    private val nextRepliesController = object : NextRepliesController {
        override fun onLoadMoreReplies(nextRepliesWidgetVM: NextRepliesWidgetVM) {
            // The reply page is chosen by the widget's own comment id and the next page URL
            // captured when the widget was built.
            commentsRepositoryV2.loadCommentRepliesNextPage(
                nextRepliesWidgetVM.commentId,
                nextRepliesWidgetVM.nextPageUrl
            ).addTo(trash)
        }
    }

    /**
     * Only subscriptions are set up here. Nothing is loaded until the fragment calls
     * loadInitialComments or a refresh event arrives.
     */
    init {
        observeRefreshPost()
        observeLoadingEvents()
        observeLoadingState()
        observerErrors()
        observeEventBus()
        observeAssetUploads()
    }

    fun sendPostDetailView() {
        analyticsClient.send(PostDetailView(postId.toString()))
    }

    fun setCommunicationApi(communicationApi: AddCommentsCommunicationApi?) {
        this.communicationApi = communicationApi
    }

    /**
     * Besides building the header item, this updates screen state on every list emission: the
     * commentable flag and the group name shown for the wall.
     */
    private fun createPostHeader(post: WallPost): CommentItem {
        wallWidget.bindPost(
            context, post,
            showGroupName = true,
            showNoCommentAllowed = true
        )
        // postValue is applied later on the main thread, so isCommentable may briefly return the
        // previous value.
        loadingState.postValue(post.metadata.commentable)

        wallStateLiveData.value = wallWidget.groupName
        return CommentItem.Header(wallWidget)
    }

    override fun onCommentDeleted(comment: CommentWidgetVM) {
        commentsRepositoryV2.updateCommentRemoved(comment.id)
    }

    /**
     * Skips the load when the list already holds more than one item, or a load is running. For
     * example, [Header] alone has size 1 and reloads, while [Header, Comment] returns early.
     */
    fun loadInitialComments() {
        val commentsCount = elementsLiveData.value?.comments?.size ?: 0
        if (commentsCount > 1) return

        if (loadingLiveData.value == true) return

        when (commentType) {
            CommentType.POST -> {
                if (highlightedCommentId != null) {
                    // Only this branch raises the loading flag itself. The plain post load and the
                    // article load rely on the repository's loadingState stream.
                    loadingLiveData.value = true
                    commentsRepositoryV2
                        .loadPostWithCommentsForSpecificComment(
                            postId.toString(), highlightedCommentId
                        )
                        .addTo(trash)
                } else {
                    commentsRepositoryV2.loadPostWithComments(
                        postId.toString(),
                        false
                    ).addTo(trash)
                }
            }
            CommentType.ARTICLE -> {
                commentsRepositoryV2.loadArticleComments(postId.toString()).addTo(trash)
                // Articles have no post metadata, so they are treated as commentable.
                loadingState.postValue(true)
            }
        }
    }

    /**
     * For a NewComment with lazy attachments, this waits for the repository upload, turns the
     * response into an UpdateComment and posts that back on the bus. observeEventBus then passes
     * the update to the repository. A failed upload is logged and replaced by an empty stream, so
     * the outer subscription keeps running.
     */
    private fun observeAssetUploads() {
        discipleEventBus
            .event
            .flatMap {
                if (it is InAppEvent.NewComment && it.hasLazyAttachments) {
                    val comment = it.comment
                    commentsRepositoryV2
                        .onAssetUploaded(comment)
                        .map<InAppEvent> { response ->
                            return@map InAppEvent.UpdateComment(comment.id, response)
                        }
                        .toObservable()
                        .doOnError { ex ->
                            captureException(
                                CommentsFragmentV2::class,
                                ex,
                                "CommentsFragmentV2VM#observeAssetUploads"
                            )
                        }
                        .onErrorResumeNext(Observable.empty<InAppEvent>())
                } else {
                    // Any other event adds nothing to the merged stream.
                    Observable.empty()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { inAppEvent ->
                    discipleEventBus.postEvent(inAppEvent)
                },
                onError = { ex ->
                    captureException(
                        CommentsFragmentV2::class,
                        ex,
                        "CommentsFragmentV2VM#observeAssetUploads"
                    )
                }
            )
            .addTo(trash)
    }

    private fun observeEventBus() {
        discipleEventBus.event
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { event ->
                    if (event is InAppEvent.NewComment) {
                        // Stored before the post id check, so the next list emission consumes it.
                        pendingEvent = event
                        if (postId.toString() == event.postId) {
                            // A lazy-attachment comment is added straight away with a notice. Its
                            // attachments are merged later by the UpdateComment from
                            // observeAssetUploads.
                            if (event.hasLazyAttachments) {
                                message.postValue(
                                    MessagePipe.Message.TextMessage(
                                        context.getString(R.string.comment_attachments_uploading)
                                    )
                                )
                            }
                            commentsRepositoryV2.updateCommentAdded(event.comment)
                        }
                    } else if (event is InAppEvent.UpdateComment) {
                        pendingEvent = event
                        // Edits are not filtered by post id here; they are passed to the
                        // repository as they are.
                        commentsRepositoryV2.updateCommentEdited(event.comment)
                    }
                },
                onError = { ex ->
                    captureException(
                        CommentsFragmentV2::class,
                        ex,
                        "CommentsFragmentV2VM#observeEventBus"
                    )
                }
            )
            .addTo(trash)
    }

    /**
     * Maps each repository emission into a fresh list of item view models, so paging widgets and
     * comment widgets are recreated on every update.
     */
    private fun observeLoadingEvents() {
        commentsRepositoryV2.commentsScreenElements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { loaded ->
                    val listItems = loaded.list.map { element ->
                        when (element) {
                            is CommentsScreenElement.PostElement -> createPostHeader(element.post)

                            is CommentsScreenElement.CommentElement -> {
                                val commentWidgetVM = buildCommentItem(element)
                                // The cast holds because buildCommentItem always returns
                                // CommentItem.Comment. Posting true marks the matching widget as
                                // highlighted.
                                if (commentWidgetVM.id == loaded.highlightId) {
                                    (commentWidgetVM as CommentItem.Comment).commentData.postEvent(
                                        true
                                    )
                                }
                                commentWidgetVM
                            }

                            is CommentsScreenElement.LoadNextReplies -> {
                                val vm = NextRepliesWidgetVM(
                                    nextRepliesController,
                                    element.elementsCount,
                                    element.commentId,
                                    element.nextPage
                                )
                                // Each widget is reset right after it is built, so no loading
                                // spinner carries over from the widget it replaces.
                                vm.resetLoading()
                                CommentItem.NextReplies(vm)
                            }

                            is CommentsScreenElement.LoadNextElements -> {
                                val vm = NextCommentsWidgetVM(
                                    nextCommentsController,
                                    element.elementsCount
                                )
                                vm.resetLoading()
                                CommentItem.NextComments(vm)
                            }

                            is CommentsScreenElement.LoadPreviousElements -> {
                                val vm = PreviousCommentsWidgetVM(
                                    previousCommentsController,
                                    element.elementsCount
                                )
                                vm.resetLoading()
                                CommentItem.PreviousComments(vm)
                            }
                        }
                    }

                    elementsLiveData.value = UIReadyListData(listItems, loaded.highlightId)
                    pendingEvent?.let {
                        // Only top-level new comments, those with a null replyToId, are
                        // highlighted. New replies are not, while edited comments always are.
                        if (it is InAppEvent.NewComment) {
                            if (it.comment.replyToId == null) {
                                highlightSubject.onNext(it.comment.id)
                            }
                        } else if (it is InAppEvent.UpdateComment) {
                            highlightSubject.onNext(it.comment.id)
                        }
                    }
                    pendingEvent = null
                },
                onError = { ex ->
                    captureException(
                        CommentsFragmentV2::class,
                        ex,
                        "CommentsFragmentV2VM#observeLoadingEvents"
                    )
                }
            )
            .addTo(trash)
    }

    /**
     * Example: with 25 replies and prevPageCount 0, loadedNextCount is min(25, 10) = 10. With
     * prevPageCount 4, it is 4.
     */
    private fun buildCommentItem(commentElement: CommentsScreenElement.CommentElement): CommentItem {
        val comment = commentElement.comment
        val repliesCount = comment.commentMetadata.repliesCount

        val prevCount = Math.min(repliesCount, 10)
        val prevPage = commentElement.prevPage
        val loadedNextCount =
            if (commentElement.prevPageCount != 0) commentElement.prevPageCount else prevCount

        val allRepliesLoaded = commentElement.allRepliesLoaded

        // Only top-level comments may be replied to. The bind call passes this as level 0 for
        // top-level comments and 1 for replies.
        val canReply = comment.replyToId == null

        // The composer needs both the post's comment permission, as bound on the header widget,
        // and the screen-level allowReplies flag.
        val shouldShowComposer =
            wallWidget.socialActionWidget.isCommentEnabled() &&
                    allowReplies

        return CommentItem.Comment(
            CommentWidgetVM(context, comment.id, heptic, false, commentWidgetController)
                .apply {
                    bind(
                        comment,
                        prevPage,
                        loadedNextCount,
                        allRepliesLoaded,
                        if (canReply) 0 else 1,
                        wallWidget.socialActionWidget.isLikeEnabled(),
                        shouldShowComposer,
                        expandReplies
                    )
                }
        )
    }

    private fun observeLoadingState() {
        commentsRepositoryV2
            .loadingState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { loading ->
                    loadingLiveData.value = loading
                },
                onError = { ex ->
                    captureException(
                        CommentsFragmentV2::class,
                        ex,
                        "CommentsFragmentV2VM#observeLoadingState"
                    )
                }
            )
            .addTo(trash)
    }

    /**
     * Any RefreshPost event reloads this screen; the event's content is not checked here.
     */
    private fun observeRefreshPost() {
        RxBus
            .observeEvents(RxEvent.RefreshPost::class.java)
            .subscribeBy(
                onNext = {
                    refreshComments()
                },
                onError = { ex ->
                    captureException(
                        CommentsFragmentV2::class,
                        ex,
                        "CommentsFragmentV2VM#observeRefreshPost"
                    )
                }
            )
            .addTo(trash)
    }

    /**
     * Repository errors become a text message, falling back to a generic string when the throwable
     * has no message, and are also logged.
     */
    private fun observerErrors() {
        commentsRepositoryV2.onError()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    message.postValue(
                        MessagePipe.Message.TextMessage(
                            message = it.message ?: context.getString(R.string.something_went_wrong)
                        )
                    )
                    Timber.e(it, "Comments received an error")
                },
                onError = { ex ->
                    captureException(
                        CommentsFragmentV2::class,
                        ex,
                        "CommentsFragmentV2VM#commentsRepositoryV2.observerErrors"
                    )
                }
            )
            .addTo(trash)
    }

    /**
     * True only once loadingState has been set to true. It is false while loadingState is unset.
     */
    override fun isCommentable(): Boolean = loadingState.value == true

    /**
     * Unlike the initial post load, which passes false, a refresh passes true for posts.
     */
    private fun refreshComments() {
        loadingLiveData.value = true
        when (commentType) {
            CommentType.POST -> commentsRepositoryV2.loadPostWithComments(postId.toString(), true)
            CommentType.ARTICLE -> commentsRepositoryV2.loadArticleComments(postId.toString())
        }.addTo(trash)
    }

    override fun getPostId(): Long = postId

    override fun onCommentsChanged() {
        refreshComments()
    }

    /**
     * Shows the loader first. Then it fetches the page before nextId when the widget has one,
     * otherwise the first page of replies.
     */
    override fun loadReplies(comment: CommentWidgetVM) {
        comment.setRepliesState(CommentRepliesState.LOADER)
        if (comment.nextId != null) {
            commentsRepositoryV2
                .loadCommentRepliesPrevPage(comment.id, comment.nextId!!)
                .addTo(trash)
        } else {
            commentsRepositoryV2
                .loadCommentReplies(comment.id)
                .addTo(trash)
        }
    }

    override fun postComment(
        postId: String?,
        commentId: String,
        ownerType: CharSequence?,
        mentions: List<*>
    ) {
        // Posting is delegated to the fragment's input through communicationApi.
        communicationApi?.postComment(postId, commentId, ownerType, mentions)
    }

    override fun configureInput(postId: String?, id: Long, type: Long, author: String) {
        communicationApi?.configureInput(postId, id, type, author)
    }

    /**
     * Does nothing when no list has been published. Otherwise it toggles loading on the matching
     * comment and republishes the same items with commentId as the highlight, so
     * highlightedCommentEvent fires. A null id clears the highlight without emitting on
     * highlightSubject.
     */
    override fun setPendingState(commentId: String?, pending: Boolean) {
        val commentsList = elementsLiveData.value?.comments ?: return
        val finalList = mutableListOf<CommentItem>()
        commentsList.forEach {
            if (it is CommentItem.Comment) {
                if (commentId == it.commentData.id) {
                    it.commentData.setLoadingState(pending)
                }
            }
            finalList.add(it as CommentItem)
        }
        elementsLiveData.value = UIReadyListData(finalList, commentId)
        commentId?.let {
            highlightSubject.onNext(commentId)
        }
    }

    companion object
}
