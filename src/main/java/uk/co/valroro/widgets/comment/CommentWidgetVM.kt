/*
 * Holds the display state of one comment and passes its user actions to an optional
 * CommentWidgetController. bind turns a CommentV2 into an ordered list of components, fills the
 * child paragraph, link, image and sticker state, and builds a CommentData. That CommentData is
 * kept both in currentData and in the commentData LiveData. Later like, loading and replies
 * updates copy currentData through its builder and publish the copy, so they do nothing until bind
 * or setCommentData has run once. Every controller call is a no-op when the controller is null.
 */
package uk.co.valroro.widgets.comment

import android.app.Application

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.subjects.PublishSubject

import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.repository.comments.CommentV2
import uk.co.valroro.disciple.core.repository.posts.PostImageLink
import uk.co.valroro.disciple.core.repository.posts.PostMedia
import uk.co.valroro.helpers.formatRelativeTime
import uk.co.valroro.heptic.Heptic
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.widgets.dotmenu.DotMenuController
import uk.co.valroro.widgets.dotmenu.DotMenuItem
import uk.co.valroro.widgets.dotmenu.DotMenuWidgetVM
import uk.co.valroro.widgets.image.ImageHorizontalListSelectionListener
import uk.co.valroro.widgets.image.ImageHorizontalListWidgetVM
import uk.co.valroro.widgets.link.CommentLinkWidgetController
import uk.co.valroro.widgets.link.CommentLinkWidgetVM
import uk.co.valroro.widgets.paragraph.ParagraphWidgetVM
import uk.co.valroro.widgets.wall.FeedComponents
import uk.co.valroro.widgets.wall.bindCommentLinks
import uk.co.valroro.widgets.wall.bindParagraph

class CommentWidgetVM(
    private val context: Application,
    private val commentId: String,
    private val heptic: Heptic,
    expanded: Boolean,
    private val controller: CommentWidgetController?
) : WithEntityId, DotMenuController, CommentLinkWidgetController, ImageHorizontalListSelectionListener {

    /**
     * Filled by bind in a fixed order: paragraph, links, image list, sticker. Each kind appears
     * only when the comment has content for it, so the list can be empty.
     */
    val components = MutableLiveData<List<FeedComponents>>()
    /**
     * The dot menu, links and images child VMs get this object as their callback, so their events
     * come back through the overrides below and reach the controller with this VM attached.
     */
    val dotMenu = DotMenuWidgetVM(this)
    /**
     * Unlike the other children, the paragraph gets the outer controller directly.
     */
    val paragraph = ParagraphWidgetVM(context, controller)
    val links = CommentLinkWidgetVM(this)
    val images = ImageHorizontalListWidgetVM(this)
    /**
     * Written only when the bound comment has sticker data.
     */
    val stickerUrl = MutableLiveData<String>()

    val loadingState = MutableLiveData<Boolean>()

    val events: MutableLiveData<SingleUseEvent<Boolean>> = MutableLiveData()

    private val subject: PublishSubject<Unit> = PublishSubject.create()

    private val commentData = MutableLiveData<CommentData>()

    /**
     * The same CommentData as commentData holds; the update methods read it to build their copies.
     */
    private var currentData: CommentData? = null

    /**
     * Also decides the replies state in bind: a non-null value gives SHOW_MORE_REPLIES unless
     * showRepliesBtn is true.
     */
    var nextId: String? = null

    override val id: String
        get() = commentId

    init {
        // The expanded flag is not stored; it only sets the paragraph's initial state.
        paragraph.unlocked = expanded
    }

    /**
     * Falls back to "Unknown" until data has been set.
     */
    val author: String
        get() = currentData?.author ?: "Unknown"

    val body: String?
        get() = currentData?.description

    /**
     * Returns -1 before any data has been set.
     */
    fun getCommentId(): Long = currentData?.id?.toLong() ?: -1L

    fun getCommentData(): LiveData<CommentData> = commentData

    // Null arguments keep the current values of the comment
    fun updateCommentData(loading: Boolean? = null, liked: Boolean? = null, likes: Int? = null) {
        currentData?.let {
            // Arguments go to updateLikes in the order count, liked, progress flag. Each null
            // falls back to the matching field of the current data.
            setCommentData(it.toBuilder().updateLikes(
                likes ?: it.likeCount,
                liked ?: it.liked,
                loading ?: it.likeProgressVisible
            ).build())
        }
    }

    fun onReplyClicked() {
        controller?.onReplyClicked(this)
    }

    fun setRepliesState(state: CommentRepliesState) {
        currentData?.let {
            setCommentData(it.toBuilder().withRepliesState(state).build())
        }
    }

    override fun onCommentLinkChanged(linkWidgetVM: CommentLinkWidgetVM) {
        // Forwards this VM's own links widget, not the argument it receives.
        controller?.onLinkClicked(this, links)
    }

    override fun onItemSelected(
        fragment: Fragment,
        menu: DotMenuWidgetVM,
        item: DotMenuItem,
        blocked: Boolean?,
        anchor: IntArray
    ) {
        controller?.onDotMenuItemSelected(fragment, this, menu, item, blocked, anchor)
    }

    override fun onMenuClicked(menu: DotMenuWidgetVM) {
        controller?.onMenuOpened(this, menu)
    }

    override fun onImageSelected(postImage: PostImageLink, allImages: List<PostMedia>, location: Int) {
        // The selected postImage is dropped; the controller gets only the full list and the
        // position.
        controller?.onImageSelected(this, allImages, location)
    }

    fun onContentClicked() {
        controller?.onContentClicked(this)
    }

    fun onMoreClicked() {
        controller?.onMoreClicked(this)
    }

    /** The like icon: likes the comment, or takes the like back. */
    fun onLikeClicked() {
        // Sends the liked state as it stands before the click, or false when nothing is bound.
        controller?.onLikeChanged(this, commentData.value?.liked ?: false)
    }

    fun onRepliesClicked() {
        // Turns the progress flag on through updateCommentData before the controller is told.
        updateCommentData(loading = true)
        controller?.onRepliesClicked(this, commentData.value?.liked ?: false)
    }

    fun refreshComment(liked: Boolean, loading: Boolean? = null, likes: Int? = null) {
        // Haptic feedback runs only when the new state is liked. The liked value is always
        // replaced, while loading and likes may keep their old values.
        if (liked) {
            heptic.run()
        }
        updateCommentData(loading, liked, likes)
    }

    fun setCommentData(commentData: CommentData) {
        // Set before the LiveData so that an observer reading currentData during dispatch sees the
        // new value. LiveData.setValue requires the main thread.
        currentData = commentData
        this.commentData.value = commentData
    }

    fun postEvent(event: Boolean) {
        events.value = SingleUseEvent(event)
    }

    fun setLoadingState(loading: Boolean) {
        loadingState.value = loading
    }

    fun bind(
        comment: CommentV2,
        nextId: String?,
        position: Int,
        showRepliesBtn: Boolean,
        commentDepth: Int,
        isHighlighted: Boolean,
        showCommentSeparator: Boolean,
        isLast: Boolean
    ) {
        this.nextId = nextId
        // The first matching branch wins. For example, repliesCount 1 with a non-null nextId gives
        // SHOW_MORE_REPLIES, and showRepliesBtn true gives NONE whatever the count.
        val repliesState = when {
            showRepliesBtn -> CommentRepliesState.NONE
            nextId != null -> CommentRepliesState.SHOW_MORE_REPLIES
            comment.commentMetadata.repliesCount == 1 -> CommentRepliesState.SHOW_ONE_REPLY
            comment.commentMetadata.repliesCount > 0 -> CommentRepliesState.SHOW_REPLIES
            else -> CommentRepliesState.NONE
        }
        val componentsList = mutableListOf<FeedComponents>()
        if (!comment.paragraph.content.isNullOrEmpty()) {
            componentsList.add(FeedComponents.PARAGRAPH)
            paragraph.bindParagraph(comment.paragraph)
        }
        if (comment.links.isNotEmpty()) {
            componentsList.add(FeedComponents.LINKS)
            links.bindCommentLinks(comment.links)
        }
        // Media counts only if at least one item has a non-empty url.
        if (comment.media.any { it.url.isNotEmpty() }) {
            componentsList.add(FeedComponents.IMAGE_LIST)
            images.setCommentMedia(comment)
        }
        val stickerData = comment.stickerData
        if (stickerData != null) {
            componentsList.add(FeedComponents.STICKER)
            stickerUrl.value = stickerData.url
        }
        components.value = componentsList
        val timeAgo = formatRelativeTime(comment.commentMetadata.published_at, context)
        val edited = context.getString(R.string.comment_edited)
        // For example, with showCommentSeparator true and an edited comment, dateText becomes "· "
        // + the relative time + " " + the edited string. Without either, it is just the relative
        // time.
        this.setCommentData(
            CommentData(
                id = comment.id,
                replyToId = comment.replyToId,
                depth = commentDepth,
                placeHolderId = GlideImageDisplayer2.PLACEHOLDER_TYPE.POST,
                avatar = comment.commentAuthor.avatar,
                verified = comment.commentAuthor.verified,
                authorId = comment.commentAuthor.id.toLong(),
                author = comment.commentAuthor.displayName,
                description = comment.paragraph.content ?: "",
                dateText = "${if (showCommentSeparator) "· " else ""}$timeAgo${if (comment.commentMetadata.edited) " $edited" else ""}",
                likeCount = comment.commentMetadata.liked_count,
                liked = comment.commentMetadata.liked,
                likeProgressVisible = false,
                viewRepliesState = repliesState,
                // The caller passes the count of replies for the replies button in this slot, the
                // social (like) setting of the post, and whether the composer is shown.
                prevPageCount = position,
                likeable = isHighlighted,
                commentable = showCommentSeparator,
                badgesEnabled = comment.badges.isNotEmpty(),
                badges = comment.badges
            )
        )
    }
}
