/*
 * Implements FeedController for wall posts. Widget callbacks either run repository-backed commands
 * (delete, vote, pin, toggle commenting, unpublish, report, like, share) or push navigation
 * intents onto PublishSubjects that the interface exposes as read-only properties. Each repository
 * subscription is added to the RequestTrash returned by the requestTrash supplier, which is called
 * again at every use. Failures reach the shared message LiveData as ErrorMessage, and
 * confirmations reach it as TextMessage. Singleton services come from a Hilt entry point that is
 * resolved lazily from the application. Before comments or an editor open, the current post is put
 * into PostsV2Cache.
 */
package uk.co.valroro.domain.wall.controller

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlin.LazyThreadSafetyMode
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.messages.onError
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.posts.PostImageLink
import uk.co.valroro.disciple.core.repository.posts.PostMedia
import uk.co.valroro.disciple.core.repository.posts.PostMediaType
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2
import uk.co.valroro.disciple.core.repository.posts.WallPost
import uk.co.valroro.disciple.core.repository.posts.cache.PostsV2Cache
import uk.co.valroro.disciple.core.repository.posts.model.entity.ShareLink
import uk.co.valroro.domain.RxBus
import uk.co.valroro.domain.RxEvent
import uk.co.valroro.domain.commands.like.LikeCommand
import uk.co.valroro.domain.commands.post.PostDotsPopupCommand
import uk.co.valroro.domain.commands.post.PostNotificationToggle
import uk.co.valroro.domain.commands.post.PostOpenCommentsCommand
import uk.co.valroro.domain.commands.post.ReportPost
import uk.co.valroro.domain.commands.post.SharePostCommand
import uk.co.valroro.domain.wall.model.EditPostData
import uk.co.valroro.domain.wall.model.VideoOpenData
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import uk.co.valroro.feature.post.analytics.PostDetailActionButtonClick
import uk.co.valroro.kernel.subscription.SubscriptionVM
import uk.co.valroro.kernel.subscription.SubscriptionVMEvents
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import uk.co.valroro.widgets.author.AuthorWidgetVM
import uk.co.valroro.widgets.button.ButtonData
import uk.co.valroro.widgets.button.ButtonWidgetVM
import uk.co.valroro.widgets.dotmenu.DotMenuItem
import uk.co.valroro.widgets.dotmenu.DotMenuWidgetVM
import uk.co.valroro.widgets.dotmenu.PostMenuItemType
import uk.co.valroro.widgets.link.LinkWidgetVM
import uk.co.valroro.widgets.poll.PollWidgetVM
import uk.co.valroro.widgets.wall.FeedController
import uk.co.valroro.widgets.wall.WallWidgetVM
import uk.co.valroro.widgets.wall.bindSocialActions

/**
 * message is the pipe for every error and confirmation text. requestTrash is invoked at each call
 * site rather than stored. isDetailView and groupKey decide which analytics event, if any, button
 * and link clicks send.
 */
open class FeedControllerImpl(
    private val application: Application,
    private val postsRepository: PostsRepositoryV2,
    private val message: MutableLiveData<MessagePipe.Message>,
    private val requestTrash: () -> RequestTrash,
    // [isDetailView] is true when the current fragment is `post-detail` fragment
    private val isDetailView: Boolean,
    private val feedType: FeedType?,
    private val groupKey: String
) : FeedController {

    /**
     * This entry point, installed in SingletonComponent, lets the controller pull singleton-scoped
     * objects from the Application even though Hilt does not construct the controller.
     */
    @InstallIn(SingletonComponent::class)
    @EntryPoint
    interface Dependencies {
        val analyticsClient: AnalyticsClient
        val accountRepository: AccountRepository
        val subscriptionVM: SubscriptionVM
        val postsV2Cache: PostsV2Cache
    }

    /**
     * EntryPoints.get runs once, on first access of dependencies. LazyThreadSafetyMode.NONE puts
     * no lock around that initializer.
     */
    private val entryPoint by lazy(LazyThreadSafetyMode.NONE) {
        EntryPoints.get(application, Dependencies::class.java)
    }

    /**
     * This is an alias that returns the same lazily resolved entry point on every read.
     */
    private val dependencies get() = entryPoint

    /**
     * A single PinDialog is shared by every togglePin call. It shows the dialog, waits for the
     * position and formats the result text.
     */
    private val pinDialog = PinDialog(application)
    /**
     * These are PublishSubjects, so a subscriber receives only events emitted after it subscribes.
     * This one carries (postId, showKeyboard) from the PostOpenCommentsCommand callback and is
     * exposed as commentClicks.
     */
    private val openCommentsSubject = PublishSubject.create<Pair<Long, Boolean>>()
    private val shareSubject = PublishSubject.create<Pair<WallWidgetVM, ShareLink>>()
    /**
     * This carries (post id, like count). It is emitted only when the count is above zero.
     */
    private val likeCountSubject = PublishSubject.create<Pair<String, Long>>()
    private val editPostSubject = PublishSubject.create<EditPostData>()
    private val profileSubject = PublishSubject.create<Long>()
    private val hashTagSubject = PublishSubject.create<String>()
    private val mentionSubject = PublishSubject.create<Long>()
    private val groupClickSubject = PublishSubject.create<String>()
    private val externalLinkSubject = PublishSubject.create<ExternalLink>()
    /**
     * This carries the whole WallPost from onPremiumUpsell and is exposed as paywallComments.
     */
    private val selectedPostSubject = PublishSubject.create<WallPost>()

    /**
     * Emission stays private here; callers only get the read-only view through imageLinkEvents.
     */
    private val imageLinkEvent = SingleLiveData<PostImageLink>()
    private val imageLinkLiveData: LiveData<PostImageLink> = imageLinkEvent
    /**
     * This carries (post id, readOnly flag, button data).
     */
    private val buttonClickSubject = PublishSubject.create<Triple<String, Boolean, ButtonData>>()
    /**
     * This carries (image URLs, start index), where the index counts images only and skips other
     * media types.
     */
    private val imageGalleryOpenSubject = PublishSubject.create<Pair<List<String>, Int>>()
    private val gifOpenSubject = PublishSubject.create<String>()
    private val videoOpenSubject = PublishSubject.create<VideoOpenData>()

    /**
     * This receives the post id after a successful delete or unpublish and is exposed as
     * postDeleted.
     */
    private val removedPostSubject = PublishSubject.create<String>()

    override val paywallComments get() = selectedPostSubject

    override val postDeleted get() = removedPostSubject

    override val gifClicks: PublishSubject<String> get() = gifOpenSubject

    override val shareClicks get() = shareSubject

    override val postEditEvents get() = editPostSubject

    override val groupClicks get() = groupClickSubject

    override val videoClicks get() = videoOpenSubject

    override val likersClicks get() = likeCountSubject

    override val externalLinkClicks: PublishSubject<ExternalLink> get() = externalLinkSubject

    override val mentionClicks get() = mentionSubject

    override val buttonClicks get() = buttonClickSubject

    override val imageClicks get() = imageGalleryOpenSubject

    override val profileClicks get() = profileSubject

    override val hashTagClicks get() = hashTagSubject

    override val commentClicks get() = openCommentsSubject

    override val imageLinkEvents: LiveData<PostImageLink> get() = imageLinkLiveData

    /**
     * Hands the dot-menu VM to PostDotsPopupCommand, together with a fresh RequestTrash and the
     * message pipe, then runs it for this post's id.
     */
    override fun onDotMenuOpened(wallWidgetVM: WallWidgetVM, dotMenuWidgetVM: DotMenuWidgetVM) {
        PostDotsPopupCommand(
            wallWidgetVM.application,
            requestTrash(),
            dependencies.accountRepository,
            postsRepository,
            dotMenuWidgetVM,
            message
        ).execute(wallWidgetVM.id)
    }

    /**
     * Dispatches on item.id, and ids without a branch do nothing. anchor is passed only into
     * EditPostData, and blocked is passed only to the notification toggle.
     */
    override fun onDotMenuItemSelected(
        wallWidgetVM: WallWidgetVM,
        dotMenuWidgetVM: DotMenuWidgetVM,
        fragment: Fragment,
        item: DotMenuItem,
        blocked: Boolean?,
        anchor: IntArray
    ) {
        // requireActivity is evaluated before the when, so it runs for every item and throws
        // IllegalStateException if the fragment is not attached to an activity.
        val context = fragment.requireActivity()
        when (item.id) {
            // When the widget has no group key, delete passes an empty string, while the edit
            // branches fall back to the controller's groupKey.
            PostMenuItemType.DELETE_POST -> deletePost(wallWidgetVM.id, wallWidgetVM.groupKey ?: "")
            PostMenuItemType.DELETE_COMMENT -> deletePost(wallWidgetVM.id, wallWidgetVM.groupKey ?: "")
            // The current post is cached before the emit so the edit screen can read it. Null text
            // becomes "", null mentions become an empty list, and scheduledAt is read from
            // postLiveData's current value.
            PostMenuItemType.EDIT_POST -> {
                dependencies.postsV2Cache.put(wallWidgetVM.currentPost)
                editPostSubject.onNext(
                    EditPostData(
                        wallWidgetVM.id,
                        wallWidgetVM.groupKey ?: groupKey,
                        wallWidgetVM.paragraphWidget.text ?: "",
                        wallWidgetVM.currentPost?.paragraph?.mentions ?: emptyList(),
                        anchor,
                        wallWidgetVM.postLiveData.value?.scheduledAt
                    )
                )
            }
            // This builds the same EditPostData as EDIT_POST, so whoever receives it sees no
            // difference between editing a post and editing a comment.
            PostMenuItemType.EDIT_COMMENT -> {
                dependencies.postsV2Cache.put(wallWidgetVM.currentPost)
                editPostSubject.onNext(
                    EditPostData(
                        wallWidgetVM.id,
                        wallWidgetVM.groupKey ?: groupKey,
                        wallWidgetVM.paragraphWidget.text ?: "",
                        wallWidgetVM.currentPost?.paragraph?.mentions ?: emptyList(),
                        anchor,
                        wallWidgetVM.postLiveData.value?.scheduledAt
                    )
                )
            }
            // blocked is forwarded unchanged, including when it is null.
            PostMenuItemType.BLOCK_POST_NOTIFICATIONS -> {
                PostNotificationToggle(context, requestTrash(), postsRepository, message)
                    .execute(wallWidgetVM.id, blocked)
            }
            PostMenuItemType.TOGGLE_PIN -> togglePin(fragment, wallWidgetVM)

            PostMenuItemType.TOGGLE_POST_COMMENTS -> toggleCommenting(wallWidgetVM)
            PostMenuItemType.UNPUBLISH_POST -> unpublishPost(wallWidgetVM.id)

            // execute returns a subscription, and also adds it to a freshly fetched RequestTrash.
            PostMenuItemType.REPORT_POST -> {
                ReportPost(context, postsRepository, message).execute(wallWidgetVM.id)
                    .also { requestTrash().addToTrash(it) }
            }
            PostMenuItemType.REPORT_COMMENT -> {
                ReportPost(context, postsRepository, message).execute(wallWidgetVM.id)
                    .also { requestTrash().addToTrash(it) }
            }
            else -> {}
        }
    }

    /**
     * The vote runs on the io scheduler and its result is handled on the main thread. On success
     * the poll widget applies the returned result, then RefreshPoll with this post's id goes onto
     * RxBus for other listeners. On failure the error is logged through Timber and routed to
     * message by the onError helper.
     */
    override fun onPollVoted(wallWidgetVM: WallWidgetVM, pollWidgetVM: PollWidgetVM, optionId: Long) {
        requestTrash().trash += postsRepository.voteOnPoll(optionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    onError(message, it)
                },
                onSuccess = {
                    pollWidgetVM.applyVoteResult(it)
                    RxBus.post(RxEvent.RefreshPoll(wallWidgetVM.id))
                }
            )
    }

    /**
     * With 0 likes nothing is emitted. With 3 likes, (id, 3) is emitted to likersClicks.
     */
    override fun onLikeLongClicked(wallWidgetVM: WallWidgetVM) {
        val likeCount = wallWidgetVM.socialActionWidget.getLikeCount()
        if (likeCount > 0) {
            likeCountSubject.onNext(Pair(wallWidgetVM.id, likeCount))
        }
    }

    override fun onPostClicked(wallWidgetVM: WallWidgetVM) {
        // Caches the post before emitting, so it is available to whatever opens the comments.
        // onCommentClicked and onExpandRequested follow the same steps.
        PostOpenCommentsCommand({ postId, showKeyboard ->
            dependencies.postsV2Cache.put(wallWidgetVM.currentPost)
            openCommentsSubject.onNext(Pair(postId, showKeyboard))
        }, message).openComments(wallWidgetVM.id, wallWidgetVM.commentable)
    }

    override fun onCommentClicked(wallWidgetVM: WallWidgetVM) {
        PostOpenCommentsCommand({ postId, showKeyboard ->
            dependencies.postsV2Cache.put(wallWidgetVM.currentPost)
            openCommentsSubject.onNext(Pair(postId, showKeyboard))
        }, message).openComments(wallWidgetVM.id, wallWidgetVM.commentable)

    }

    override fun onExpandRequested(wallWidgetVM: WallWidgetVM) {
        PostOpenCommentsCommand({ postId, showKeyboard ->
            dependencies.postsV2Cache.put(wallWidgetVM.currentPost)
            openCommentsSubject.onNext(Pair(postId, showKeyboard))
        }, message).openComments(wallWidgetVM.id, wallWidgetVM.commentable)
    }

    /**
     * If currentPost is null, nothing is emitted.
     */
    override fun onPremiumUpsell(wallWidgetVM: WallWidgetVM) {
        wallWidgetVM.currentPost?.let { selectedPostSubject.onNext(it) }
    }

    /**
     * SharePostCommand passes the resulting ShareLink to the callback, which emits it paired with
     * the widget so subscribers know which post it belongs to.
     */
    override fun onShareClicked(wallWidgetVM: WallWidgetVM) {
        val socialActions = wallWidgetVM.socialActionWidget
        SharePostCommand(
            wallWidgetVM.application,
            requestTrash(),
            postsRepository,
            socialActions,
            message
        ).execute(wallWidgetVM.id) {
            shareSubject.onNext(Pair(wallWidgetVM, it))
        }
    }

    /**
     * liked is the target state, and LikeCommand sends it for this post id using the widget VM and
     * a fresh RequestTrash.
     */
    override fun onLikeChanged(wallWidgetVM: WallWidgetVM, liked: Boolean) {
        LikeCommand(requestTrash(), postsRepository, wallWidgetVM, message).execute(wallWidgetVM.id, liked)
    }

    override fun onHashTagClicked(wallWidgetVM: WallWidgetVM, hashTag: String) =
        hashTagSubject.onNext(hashTag)

    /**
     * The author widget is not read. The post's groupKey is emitted instead, and nothing is
     * emitted when it is null.
     */
    override fun onAuthorClicked(wallWidgetVM: WallWidgetVM, author: AuthorWidgetVM) {
        wallWidgetVM.groupKey?.let { groupClickSubject.onNext(it) }
    }

    /**
     * Nothing happens when buttonData is null. In the detail view a detail click is tracked.
     * Otherwise a feed click is tracked only when the controller's groupKey is non-empty. The
     * click is emitted in every case.
     */
    override fun onButtonClicked(wallWidgetVM: WallWidgetVM, buttonWidgetVM: ButtonWidgetVM) {
        buttonWidgetVM.buttonData.value?.let { buttonData ->
            if (isDetailView) trackDetailAction(wallWidgetVM) else if (groupKey.isNotEmpty()) trackFeedAction(
                wallWidgetVM
            )
            buttonClickSubject.onNext(Triple(wallWidgetVM.id, wallWidgetVM.readOnly, buttonData))
        }
    }

    override fun onMentionClicked(wallWidgetVM: WallWidgetVM, mentionId: Long) {
        mentionSubject.onNext(mentionId)
    }

    /**
     * Nothing happens when the post is missing. For subscriber-only posts, openMedia is handed to
     * the subscription dialog together with the required plans. Otherwise it runs at once. The
     * liked state is read when openMedia runs, not at tap time.
     */
    override fun onImageClicked(
        wallWidgetVM: WallWidgetVM,
        allImages: List<PostMedia>,
        postImageLink: PostImageLink,
        i: Int
    ) {
        val post = wallWidgetVM.currentPost ?: return

        val openMedia = {
            openImageGallery(
                wallWidgetVM.id,
                wallWidgetVM.socialActionWidget.isLiked(),
                allImages,
                postImageLink,
                i
            )
        }
        if (post.subscriberOnly) {
            dependencies.subscriptionVM.postEvent(
                SubscriptionVMEvents.SubscriptionDialog(
                    post.requiredPlans, openMedia
                )
            )
        } else {
            openMedia()
        }
    }

    /**
     * Nothing happens unless both the preview and its url are non-null. The analytics rule matches
     * onButtonClicked, and the link is then emitted with the post id and readOnly flag.
     */
    override fun onLinkClicked(wallWidgetVM: WallWidgetVM, linkWidgetVM: LinkWidgetVM) {
        linkWidgetVM.preview.value?.let { preview ->
            preview.url?.let {
                if (isDetailView) trackDetailAction(wallWidgetVM) else if (groupKey.isNotEmpty()) trackFeedAction(
                    wallWidgetVM
                )
                externalLinkSubject.onNext(ExternalLink(wallWidgetVM.id, it, wallWidgetVM.readOnly))
            }
        }
    }

    /**
     * The string id is converted to Long before it is emitted to profileClicks.
     */
    override fun onUserClicked(wallWidgetVM: WallWidgetVM, userId: String) {
        profileSubject.onNext(userId.toLong())
    }

    /**
     * The delete runs on the io scheduler. On success the post id is emitted on
     * removedPostSubject, and on error a BasicError is wrapped in ErrorMessage.
     */
    private fun deletePost(postId: String, postGroup: String) {
        requestTrash().trash += postsRepository.deletePost(postId, postGroup)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { message.postValue(MessagePipe.Message.ErrorMessage(BasicError(it))) },
                onSuccess = {
                    removedPostSubject.onNext(postId)
                }
            )
    }

    private fun trackDetailAction(vm: WallWidgetVM) {
        dependencies.analyticsClient.send(PostDetailActionButtonClick(vm.id))
    }

    /**
     * A null feedType is reported as GROUP, and the key is always Group built from the
     * controller's groupKey.
     */
    private fun trackFeedAction(vm: WallWidgetVM) {
        dependencies.analyticsClient.send(
            PostFeedActionButtonClick(
                vm.id, feedType ?: FeedType.GROUP,
                FeedKey.Group(groupKey)
            )
        )
    }

    /**
     * Only one viewer opens, in this priority order: a non-empty preferred link URL, then the
     * image gallery, then the first GIF, then the first video. With no media of these kinds,
     * nothing is emitted.
     */
    private fun openImageGallery(
        wallId: String,
        wallLiked: Boolean,
        allImages: List<PostMedia>,
        prefferedImageLink: PostImageLink,
        imageIndex: Int
    ) {
        // emit the media link if the post has one
        if (!prefferedImageLink.url.isNullOrEmpty()) {
            imageLinkEvent.setValue(prefferedImageLink)
            return
        }
        // open image gallery if there is any
        val images = allImages.filter { it.type == PostMediaType.IMAGE }.map { it.url }
        val gifs = allImages.filter { it.type == PostMediaType.GIF }

        val videos = allImages.filter { it.type == PostMediaType.VIDEO }
        if (images.isNotEmpty()) {
            // there is at least one image so we open the gallery with `images` at the tapped image's index among them
            imageGalleryOpenSubject.onNext(Pair(ArrayList(images), allImages.take(imageIndex).count { it.type == PostMediaType.IMAGE }))
        } else if (gifs.isNotEmpty()) {
            // there is no images so we try to open gif viewer
            gifOpenSubject.onNext(gifs[0].url)
        } else if (videos.isNotEmpty()) {
            // there are no images and gifs so we try to open video viewer
            val video = videos[0]
            // The first video is used, paired with the post id and the liked state passed in.
            videoOpenSubject.onNext(
                VideoOpenData(wallId, video.id, wallLiked)
            )
        }
    }

    /**
     * The returned post's metadata decides the text. If commentable is now true, the "enabled"
     * string is shown, otherwise the "disabled" one. The social action widget is then rebound to
     * that metadata.
     */
    private fun toggleCommenting(wallVM: WallWidgetVM) {
        requestTrash().trash += postsRepository.toggleCommenting(wallVM.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { message.postValue(MessagePipe.Message.ErrorMessage(BasicError(it))) },
                onSuccess = {
                    val text = if (it.metadata.commentable) {
                        application.getString(R.string.post_commenting_enabled)
                    } else {
                        application.getString(R.string.post_commenting_disabled)
                    }
                    message.postValue(MessagePipe.Message.TextMessage(text))
                    wallVM.socialActionWidget.bindSocialActions(it.metadata)
                }
            )
    }

    /**
     * defer delays showing the dialog until the repository subscribes to positionSingle.
     * subscribeOn(mainThread) makes the dialog show on the main thread.
     */
    private fun togglePin(host: Fragment, wallVM: WallWidgetVM) {
        // shows the pin dialog and waits for the chosen position
        val positionSingle =
            Single
                .defer { pinDialog.show(host); pinDialog.awaitPinSelection() }
                .subscribeOn(AndroidSchedulers.mainThread())

        // The repository uses the chosen position and returns (position, post). A post that is now
        // pinned gets the "pinned by" text. Otherwise the label is formatted with the position.
        // Both texts use the group name, or "" when it is null.
        requestTrash().trash += postsRepository.togglePin(wallVM.id, positionSingle)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { message.postValue(MessagePipe.Message.ErrorMessage(BasicError(it))) },
                onSuccess = {
                    val position = it.first
                    val post = it.second
                    val text = if (post.metadata.pinned)
                        pinDialog.formatPinnedBy(post.groupName ?: "")
                    else
                        pinDialog.formatPinLabel(position, post.groupName ?: "")
                    message.postValue(MessagePipe.Message.TextMessage(text))
                    wallVM.togglePinned(post)
                }
            )
    }

    /**
     * unpublishPost completes without a value, so onComplete handles success. It posts the
     * unpublished text and then emits the id on the same subject as delete, so listeners remove
     * the post either way.
     */
    private fun unpublishPost(postId: String) {
        requestTrash().trash += postsRepository.unpublishPost(postId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { message.postValue(MessagePipe.Message.ErrorMessage(BasicError(it))) },
                onComplete = {
                    message.postValue(
                        MessagePipe.Message.TextMessage(
                            application.getString(
                                R.string.post_unpublished
                            )
                        )
                    )
                    removedPostSubject.onNext(postId)
                }
            )
    }

    override fun openProfile(userId: String) {
        // Same numeric conversion as onUserClicked; a non-numeric userId throws.
        profileSubject.onNext(userId.toLong())
    }

}
