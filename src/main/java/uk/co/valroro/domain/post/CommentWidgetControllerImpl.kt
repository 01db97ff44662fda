/*
 * Handles the user actions raised by comment widgets for one post, turning each into direct work
 * or an event. Likes, reports and deletions go through the comments repository, and their
 * subscriptions are kept in one CompositeDisposable. Edits, replies and reply loading are handed
 * to the CommentControllerInterface. Taps on links, media, hashtags, comment bodies, authors and
 * mentions are pushed into PublishSubjects, which the screen reads through the getter methods.
 * Before a reply or a text expansion, the cached post is checked; a subscriber-only post raises a
 * subscription dialog through SubscriptionVM instead.
 */
package uk.co.valroro.domain.post

import android.app.Application
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.dialog.DialogHelper
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.comments.CommentsRepositoryV2
import uk.co.valroro.disciple.core.repository.comments.ReportCommentRequest
import uk.co.valroro.disciple.core.repository.posts.PostMedia
import uk.co.valroro.disciple.core.repository.posts.PostMediaType
import uk.co.valroro.disciple.core.repository.posts.cache.PostsV2Cache
import uk.co.valroro.domain.commands.comment.CommentDotsPopupCommand
import uk.co.valroro.domain.commands.comment.DeleteComment
import uk.co.valroro.domain.commands.comment.ReportComment
import uk.co.valroro.domain.wall.controller.ExternalLink
import uk.co.valroro.domain.wall.model.VideoOpenData
import uk.co.valroro.kernel.subscription.SubscriptionVM
import uk.co.valroro.kernel.subscription.SubscriptionVMEvents
import uk.co.valroro.widgets.comment.CommentWidgetController
import uk.co.valroro.widgets.comment.CommentWidgetVM
import uk.co.valroro.widgets.comment.PopupMenuItem
import uk.co.valroro.widgets.dotmenu.DotMenuItem
import uk.co.valroro.widgets.dotmenu.DotMenuWidgetVM
import uk.co.valroro.widgets.dotmenu.PostMenuItemType
import uk.co.valroro.widgets.link.CommentLinkWidgetVM

/**
 * postId is the key into postsCache for the subscription checks, while link events take their post
 * id from controller.getPostId().
 */
class CommentWidgetControllerImpl(val application: Application,
                                  private val postId: Long,
                                  private val postsCache: PostsV2Cache,
                                  private val commentsRepository: CommentsRepositoryV2,
                                  private val accountRepository: AccountRepository,
                                  private val subscriptionVM: SubscriptionVM,
                                  private val messagePipe: MessagePipe,
                                  private val controller: CommentControllerInterface) : CommentWidgetController {


    /**
     * Holds the like, report and delete subscriptions so they can be disposed of together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each subject below is hot: a subscriber sees only events emitted after it subscribes, and
     * events sent while nobody is subscribed are dropped.
     */
    private val linkClicks = PublishSubject.create<ExternalLink>()
    /**
     * Carries the image URLs and the index of the tapped image among them.
     */
    private val imageSelected = PublishSubject.create<Pair<ArrayList<String>, Int>>()
    private val gifSelected = PublishSubject.create<String>()
    private val videoSelected = PublishSubject.create<VideoOpenData>()
    private val commentIds = PublishSubject.create<Long>()
    private val hashTagClicks = PublishSubject.create<String>()
    private val userIds = PublishSubject.create<Long>()


    /**
     * Opens only one kind of media per tap. Position counts entries in allImages and is mapped to
     * the matching index in the image-only list; with [GIF, IMAGE] and position 1 the viewer gets
     * one URL and index 0.
     */
    override fun onImageSelected(commentWidgetVM: CommentWidgetVM, allImages: List<Any>, position: Int) {
        openMedia(commentWidgetVM, allImages.filterIsInstance<PostMedia>(), position)
    }

    /**
     * An empty list, or one with none of the three media types, emits nothing.
     */
    fun openMedia(commentWidgetVM: CommentWidgetVM, allImages: List<PostMedia>, position: Int) {
        val images = allImages.filter { it.type == PostMediaType.IMAGE }.map { it.url }
        val gifs = allImages.filter { it.type == PostMediaType.GIF }
        val videos = allImages.filter { it.type == PostMediaType.VIDEO }

        // Images take priority, then the first GIF, then the first video
        if (images.isNotEmpty()) {
            // take(position) counts the images before the tapped entry, so [IMAGE, VIDEO, IMAGE]
            // at position 2 sends two URLs with index 1.
            imageSelected.onNext(Pair(ArrayList(images), allImages.take(position).count { it.type == PostMediaType.IMAGE }))
        } else if (gifs.isNotEmpty()) {
            // Only the first GIF is sent, whichever entry was tapped; the same holds for the first
            // video below.
            gifSelected.onNext(gifs[0].url)
        } else if (videos.isNotEmpty()) {
            val video = videos[0]
            videoSelected.onNext(VideoOpenData("-1", video.id, false))
        }

    }

    override fun onLikeChanged(commentWidgetVM: CommentWidgetVM, liked: Boolean) {
        // The repository gets the inverse of liked, and results are observed on the main thread.
        // On error the widget is restored with liked and the error goes to messagePipe. On success
        // it shows !liked with the likesCount returned by the server.
        commentsRepository.setLike(commentWidgetVM.id, !liked)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    commentWidgetVM.refreshComment(liked)
                    messagePipe.onError(BasicError(it))
                }, onSuccess = {
                    commentWidgetVM.refreshComment(!liked, false, it.likesCount)
                }).addTo(disposables)

    }

    override fun onRepliesClicked(comment: CommentWidgetVM, liked: Boolean) {
        // Loading is left to the controller, and the liked flag plays no part.
        controller.loadReplies(comment)
    }

    override fun onLinkClicked(commentWidgetVM: CommentWidgetVM, link: CommentLinkWidgetVM) {
        // No event is sent when the preview or its url is null.
        val url = link.preview.value?.url
        if (url != null) {
            linkClicks.onNext(ExternalLink(controller.getPostId().toString(), url, false))
        }

    }

    override fun onAuthorClicked(userId: Long) {
        userIds.onNext(userId)
    }

    /**
     * These getters return the subjects themselves, so callers can both subscribe to them and emit
     * into them.
     */
    fun getLinkClicks(): PublishSubject<ExternalLink> {
        return linkClicks
    }

    fun getGifClicks(): PublishSubject<String> {
        return gifSelected
    }

    override fun onReplyClicked(comment: CommentWidgetVM) {
        // A cache miss opens the editor without any subscription check.
        val post = postsCache.get(postId.toString())
        if (post == null) {
            openReplyEditor(comment)
        } else {
            if (post.subscriberOnly) {
                // The dialog gets the post's required plans and onCommentsChanged as its callback,
                // and the editor is not opened on this branch.
                val dialog = SubscriptionVMEvents.SubscriptionDialog(post.requiredPlans, controller::onCommentsChanged)
                subscriptionVM.postEvent(dialog)
            } else {
                openReplyEditor(comment)
            }
        }
    }

    fun getHashTagClicks(): PublishSubject<String> {
        return hashTagClicks
    }

    override fun onHashTag(hashTag: String) {
        hashTagClicks.onNext(hashTag)
    }

    fun onCommentIdSelected(commentId: Long) {
        commentIds.onNext(commentId)
    }

    override fun onMenuOpened(commentWidgetVM: CommentWidgetVM, menu: DotMenuWidgetVM) {
        // Without loaded comment data, no menu is shown.
        val data = commentWidgetVM.getCommentData().value
        if (data != null) {
            CommentDotsPopupCommand(application, accountRepository, menu, messagePipe.message)
                    .showMenu(data)
        }
    }

    override fun onDotMenuItemSelected(fragment: Fragment, commentWidgetVM: CommentWidgetVM, menu: DotMenuWidgetVM, item: DotMenuItem, checked: Boolean?, anchor: IntArray) {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        val activity = fragment.requireActivity()
        when (item.id) {
            // Comment and post report items share one path. The dialog's callback builds the
            // request from the chosen reason, the comment id and next.
            PostMenuItemType.REPORT_COMMENT,PostMenuItemType.REPORT_POST -> {
                val title = activity.resources.getString(R.string.H4)
                val message = activity.resources.getString(R.string.G4)
                val hint = activity.resources.getString(R.string.i4)
                DialogHelper.showReportDialog(activity, title, message, hint, { reason, next ->
                    val reportProfileRequest = ReportCommentRequest(reason, commentWidgetVM.id, next)

                    ReportComment(activity, commentsRepository, messagePipe.message)
                            .execute(reportProfileRequest).addTo(disposables)



                })
            }
            PostMenuItemType.EDIT_COMMENT,PostMenuItemType.EDIT_POST -> {
                // Editing starts only when the post is commentable; otherwise the snackbar
                // message is shown and nothing is edited.
                if(controller.isCommentable())
                {
                    // The existing body, text and mention ids are passed with the comment id, and
                    // then that comment is marked pending.
                    controller.postComment(commentWidgetVM.body, commentWidgetVM.id, commentWidgetVM.paragraph.textData.value, commentWidgetVM.paragraph.mentionIds)
                    controller.setPendingState(commentWidgetVM.id, true)

                }else{
                    messagePipe.postMessage(activity.getString(R.string.L),MessagePipe.SnackBarStyle.POST_TINT)
                }
            }
            PostMenuItemType.DELETE_COMMENT,PostMenuItemType.DELETE_POST -> {
                // onCommentDeleted is passed to execute as a callback rather than called here.
                DeleteComment(activity, commentsRepository, messagePipe.message)
                        .execute(commentWidgetVM.id,{
                            controller.onCommentDeleted(commentWidgetVM)
                        })
                        .addTo(disposables)
            }
            else -> {}
        }
    }

    fun release() {

    }

    fun getImageSelected(): PublishSubject<Pair<ArrayList<String>, Int>> {
        return imageSelected
    }

    fun getCommentIds(): PublishSubject<Long> {
        return commentIds
    }

    fun getUserIds(): PublishSubject<Long> {
        return userIds
    }

    fun getVideoSelected(): PublishSubject<VideoOpenData> {
        return videoSelected
    }

    fun openReplyEditor(vm: CommentWidgetVM) {
        // Passes null as the pending id, unlike editing, which passes the comment id.
        controller.setPendingState(null, true)
        // replyToId is null when the comment data is not loaded.
        controller.configureInput(vm.getCommentData().value?.replyToId, vm.id.toLong(), vm.getCommentId(), vm.author)


    }



    override fun onContentClicked(comment: CommentWidgetVM) {
        // Body taps and "more" taps both emit the comment id on commentIds.
        onCommentIdSelected(comment.getCommentId())
    }

    override fun onMoreClicked(comment: CommentWidgetVM) {
        onCommentIdSelected(comment.getCommentId())
    }

    override fun onMention(userId: Long) {
        // Mentions and author taps share userIds, so subscribers cannot tell them apart.
        userIds.onNext(userId)
    }

    /** Locked (subscriber-only) text asks for the plans dialog, like a reply does. */
    override fun onExpandRequested() {
        val post = postsCache.get(postId.toString())
        // A cache miss or a post that is not subscriber-only does nothing.
        if (post != null && post.subscriberOnly) {
            subscriptionVM.postEvent(SubscriptionVMEvents.SubscriptionDialog(post.requiredPlans, controller::onCommentsChanged))
        }
    }

    override fun onPopupMenu(vm: CommentWidgetVM, items: List<PopupMenuItem>, id: Int) {
        // The items are passed to the comment's dot menu with false, and id is not used.
        vm.dotMenu.updateMenu(false, items)
    }

}
