/*
 * Backs a comment composer for one post or asset. It keeps the draft's reply or edit target,
 * mentions, attachments, pending sticker and sticker-panel visibility, and shows them to a view
 * through LiveData and Rx subjects. Sending runs checkPermissions first, then uploads an image or
 * video while posting progress on the event bus, then calls the comments repository. On success it
 * posts a new-comment event and resets the composer. Edits pass the same permission gate but call
 * editComment for the id stored by startEdit, and the mention watcher and link preview controller
 * are set from outside after construction.
 */
package uk.co.valroro.widgets.comment

import android.content.Context

import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.comments.CommentsRepositoryV2
import uk.co.valroro.disciple.core.repository.comments.model.CreateCommentRequest
import uk.co.valroro.disciple.core.repository.posts.cache.PostsV2Cache
import uk.co.valroro.disciple.core.repository.stickers.StickersRepository
import uk.co.valroro.domain.mentions.AtMentionWatcher
import uk.co.valroro.domain.mentions.AtMentionWatcherImpl
import uk.co.valroro.domain.post.AttachMediaApi
import uk.co.valroro.domain.post.Attachment
import uk.co.valroro.domain.post.CommentControllerInterface
import uk.co.valroro.domain.post.GifAttachment
import uk.co.valroro.domain.post.ImageAttachment
import uk.co.valroro.domain.post.VideoAttachment
import uk.co.valroro.feature.preview.ui.LinkPreviewController
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.kernel.subscription.SubscriptionVM
import uk.co.valroro.kernel.subscription.SubscriptionVMEvents
import uk.co.valroro.lib.widget.AutoCompletionToken
import uk.co.valroro.model.AssetType
import uk.co.valroro.widgets.sticker.pack.StickerPackController
import uk.co.valroro.widgets.sticker.pack.StickerPackData
import uk.co.valroro.widgets.sticker.page.StickerPageWidgetVM
import uk.co.valroro.widgets.sticker.single.StickerData

/**
 * postId is the target of every add call and the cache key for subscriber checks, and
 * assetType.name is sent as a string and decides whether those checks apply.
 */
class CommentInputWidgetVM(
    private val assetType: AssetType,
    private val context: Context,
    stickersRepository: StickersRepository,
    private val commentsRepository: CommentsRepositoryV2,
    val postId: Long,
    private val accountRepository: AccountRepository,
    private val eventBus: DiscipleEventBus,
    private val postsCache: PostsV2Cache,
    private val subscriptionVM: SubscriptionVM,
    private val batchFileUpload: BatchFileUpload,
    private val uploadFileFactory: UploadFile.Factory
) : StickerPackController, AttachMediaApi {
    /**
     * Read for previewUrl when building a request and when deciding send state, and closed by
     * resetInput; while it is null, no link preview counts.
     */
    internal var linkPreviewController: LinkPreviewController? = null

    /**
     * Shared with stickerPageVM, so disposeAll also ends the sticker page's subscriptions. Once it
     * is disposed, any subscription added later through addTo is disposed at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Passes this VM as the StickerPackController, so a tapped sticker comes back through
     * onStickerSelected.
     */
    val stickerPageVM =
        StickerPageWidgetVM(context, stickersRepository, this, disposables)

    /**
     * Gets pending-state updates after an edit or a cancel, and a comments-changed call when the
     * subscription dialog callback runs.
     */
    var commentController: CommentControllerInterface? = null
    /**
     * Holds the last result that checkPermissions stored; it starts as true.
     */
    val canPostLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private var atMentionWatcher: AtMentionWatcher? = null
    /**
     * Emits true each time cancelReplyOrEdit or resetInput clears the composer.
     */
    val resetSubject: PublishSubject<Boolean> = PublishSubject.create()
    // id of the comment whose reply or edit was cancelled
    val postedSubject: PublishSubject<Long> = PublishSubject.create()
    /**
     * Pickers to open right away.
     */
    val mediaPickerSubject: PublishSubject<MediaPicker> = PublishSubject.create()
    /**
     * Picker requests made while attachments already exist; calling selectMediaPicker with the
     * same value opens it whatever is attached.
     */
    val pendingPickerSubject: PublishSubject<MediaPicker> = PublishSubject.create()

    /**
     * Text handed in by startReply or startEdit, not the live typed text, which is always read
     * from the mention watcher.
     */
    private var commentText: String? = null
    private var authorName: String? = null
    /**
     * The comment replied to after startReply, or the comment being edited after startEdit;
     * updateComment does nothing while this is null.
     */
    private var replyToId: Long? = null
    var inputState: CommentInputState? = null
    /**
     * Sticker picked in the panel, held only until submitComment copies it into the request.
     */
    private var stickerId: String? = null

    val inputStateLiveData: MutableLiveData<CommentInputState> = MutableLiveData()
    val stickerVisibilityLiveData: MutableLiveData<StickerFragmentVisibility> = MutableLiveData()
    val sendEnabledLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val attachmentsLiveData: MutableLiveData<List<Attachment>> = MutableLiveData()
    /**
     * Ids sent as mentions, filled by the watcher callback and startReply, replaced by startEdit
     * and cleared on reset or cancel.
     */
    val mentionedUserIds = ArrayList<Long>()

    /**
     * Sets defaults so observers never see null: a new-post state with both flags false, hidden
     * stickers, no attachments and posting allowed.
     */
    init {
        inputStateLiveData.value = CommentInputState.NewPost(false, false)
        stickerVisibilityLiveData.value = StickerFragmentVisibility.NotVisible
        attachmentsLiveData.value = emptyList()
        canPostLiveData.value = true
    }

    /**
     * Chooses between two string resources based on whether reply or edit text was handed in, so
     * typing alone never changes the hint.
     */
    fun getHintText(): CharSequence {
        return if (commentText.isNullOrBlank()) {
            context.resources.getString(uk.co.valroro.disciple.R.string.E1)

        } else context.resources.getString(uk.co.valroro.disciple.R.string.F1)
    }

    fun getSubscriptionState() = subscriptionVM.liveEvents

    fun selectMediaPicker(mediaPicker: MediaPicker) {
        when (mediaPicker) {
            MediaPicker.IMAGES -> openImagePicker(true)
            MediaPicker.GIF -> openGifPicker(true)
        }
    }

    fun setMentionCallback(function: (Long) -> Unit) {
        atMentionWatcher?.addListener(function)
    }

    /**
     * Falls back to a fresh NewPost state while the LiveData is empty, so callers that copy its
     * flags read false.
     */
    fun getCurrentState(): CommentInputState {
        return inputStateLiveData.value ?: CommentInputState.NewPost(false, false)
    }

    /**
     * With callback false and at least one attachment, the request goes to pendingPickerSubject
     * instead. For example, with one image attached, openGifPicker() emits GIF on
     * pendingPickerSubject, while selectMediaPicker(GIF) emits it on mediaPickerSubject.
     */
    fun openGifPicker(callback: Boolean = false) {
        if (!attachmentsLiveData.value.isNullOrEmpty() && !callback) {
            pendingPickerSubject.onNext(MediaPicker.GIF)
        } else {
            mediaPickerSubject.onNext(MediaPicker.GIF)
        }
    }

    fun openImagePicker(callback: Boolean = false) {
        if (!attachmentsLiveData.value.isNullOrEmpty() && !callback) {
            pendingPickerSubject.onNext(MediaPicker.IMAGES)
        } else {
            mediaPickerSubject.onNext(MediaPicker.IMAGES)
        }
    }

    fun clearAttachments() {
        attachmentsLiveData.value = emptyList()
        refreshSendEnabled()
    }

    fun setAttachments(attachments: List<Attachment>) {
        attachmentsLiveData.value = attachments
        refreshSendEnabled()
    }

    /**
     * Unlike refreshSendEnabled, any non-null mention text counts here, even an empty one, and a
     * reply or edit target alone is enough.
     */
    fun canPost(): Boolean {
        return replyToId != null
            || atMentionWatcher?.mentionText != null
            || !attachmentsLiveData.value.isNullOrEmpty()
    }

    fun showStickers() {
        if (stickerVisibilityLiveData.value == StickerFragmentVisibility.NotVisible) {
            stickerVisibilityLiveData.value = StickerFragmentVisibility.Visible
        }
    }

    fun isStickerVisible(): Boolean {
        return stickerVisibilityLiveData.value != StickerFragmentVisibility.NotVisible
    }

    /**
     * The Processing state is left as it is, so toggling then does nothing.
     */
    fun toggleStickers() {
        when (stickerVisibilityLiveData.value ?: StickerFragmentVisibility.NotVisible) {
            StickerFragmentVisibility.NotVisible -> showStickers()
            StickerFragmentVisibility.Processing -> {
            }
            is StickerFragmentVisibility.Visible -> stickerVisibilityLiveData.value =
                StickerFragmentVisibility.NotVisible
        }
    }

    fun hideStickers() {
        stickerVisibilityLiveData.value = StickerFragmentVisibility.NotVisible
    }

    /**
     * Returns true only when this call closed the panel.
     */
    fun dismissStickersIfVisible(): Boolean {
        return if (isStickerVisible()) {
            hideStickers()
            true
        } else {
            false
        }
    }

    /**
     * A sticker is sent at once as a comment, together with whatever text, attachments and link
     * preview the composer holds.
     */
    override fun onStickerSelected(pack: StickerPackData, sticker: StickerData) {
        stickerId = sticker.id
        submitComment()
    }

    /**
     * Stops before any network call when permissions fail, or when there is no text, attachment,
     * link preview or sticker.
     */
    fun submitComment() {
        if (!checkPermissions()) return

        val commentText: String? = atMentionWatcher?.mentionText
        val attachments: List<Attachment> = attachmentsLiveData.value ?: listOf()
        val hasAttachments = attachments.isNotEmpty()
        val hasLinkPreview = linkPreviewController?.previewUrl != null

        if (commentText.isNullOrEmpty() && !hasAttachments && !hasLinkPreview && stickerId == null) {
            return
        }

        // Only the first attachment sets the media type, as its enum name in lower case; with no
        // attachments it stays null.
        val attachmentType = attachments.firstOrNull()?.mediaType?.name?.lowercase()

        val request = CreateCommentRequest(
            content = commentText,
            mediaType = attachmentType,
            stickerId = stickerId,
            mentions = mentionedUserIds,
            externalLinkUrl = linkPreviewController?.previewUrl
        )
        // Cleared right after being copied into the request, so the next send never carries the
        // same sticker, even if this send fails.
        stickerId = null
        // The third addComment argument is the handed-in reply or edit text if there is one, else
        // the target id as a string, else null for a plain new comment.
        val comment = this.commentText ?: replyToId?.toString()
        // Sets the second state flag while the upload and request run. The error handler clears
        // it, and success resets the whole input.
        updateInputState(true)

        prepareAttachments(attachments, request)
            .flatMap {
                commentsRepository.addComment(
                    assetType.name,
                    postId.toString(),
                    comment,
                    request
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                    updateInputState(false)
                },
                {
                    // Read after prepareAttachments has filled in images or videos on this same
                    // request.
                    val lazyComment = request.hasLazyMedia()
                    eventBus.postEvent(InAppEvent.NewComment(postId.toString(), it, lazyComment))
                    attachmentsLiveData.value = emptyList()
                    resetInput()
                }).addTo(disposables)
    }

    /**
     * Looks only at the first attachment. A GIF sets the provider and id with no upload, an image
     * or video is uploaded and its returned names are appended, and anything else, or nothing,
     * passes through. The same request object is changed and returned.
     */
    fun prepareAttachments(
        attachments: List<Attachment>,
        request: CreateCommentRequest
    ): Single<CreateCommentRequest> {
        val first = attachments.firstOrNull()
        return when (first) {
            is GifAttachment -> {
                request.gif_provider = "giphy"
                request.gif_ids = mutableListOf(first.getId())
                Single.just(request)
            }
            is ImageAttachment -> {
                // defer starts the upload only on subscription, so nothing is sent before
                // submitComment subscribes.
                Observable.defer { batchFileUpload(setOf(uploadFileFactory.create(first.fileUri))) }
                    .awaitUpload()
                    .doOnSuccess { request.images += it.uploads.values.map { link -> link.awsName } }
                    .map { request }
            }
            is VideoAttachment -> {
                Observable.defer { batchFileUpload(setOf(uploadFileFactory.create(first.fileUri))) }
                    .awaitUpload()
                    .doOnSuccess { request.videos += it.uploads.values.map { link -> link.awsName } }
                    .map { request }
            }
            else -> Single.just(request)
        }
    }

    /**
     * Stores the edited comment's text and id and switches to the Edit state, keeping both current
     * flags.
     */
    fun startEdit(
        text: String?,
        commentId: String,
        imageUrl: CharSequence?,
        mentions: List<Long>
    ) {
        this.commentText = text
        // toLong throws NumberFormatException if the id is not numeric.
        this.replyToId = commentId.toLong()
        val inputState = getCurrentState()

        mentionedUserIds.clear()
        // Replaces, not merges, the mention list with the edited comment's mentions.
        mentionedUserIds.addAll(mentions)
        inputStateLiveData.value =
            CommentInputState.Edit(inputState.isUploading, inputState.isSendingSticker, imageUrl, mentions)
    }

    fun updateComment() {
        if (!checkPermissions()) {
            return
        }

        val text: String? = atMentionWatcher?.mentionText
        if (text.isNullOrEmpty()) {
            return
        }
        // Tells editComment whether startEdit received original text, not whether new text was
        // typed.
        val hasText = commentText != null
        val commentId = replyToId
        if (commentId != null) {
            updateInputState(true)
            // The result is delayed by 200 ms, the work is subscribed on the io scheduler, and
            // both handlers run on the main thread.
            commentsRepository.editComment(
                commentId.toString(),
                CreateCommentRequest(
                    content = text,
                    mentions = mentionedUserIds
                ),
                hasText
            )
                .delay(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    {
                        Timber.e(it, "update")
                        updateInputState(false)
                    },
                    {
                        // Clears the pending flag for the id the server returned, then resets the
                        // composer.
                        commentController?.setPendingState(it.comment.id, false)
                        resetInput()
                    }).addTo(disposables)
        }
    }

    /**
     * The target id is emitted and its pending flag cleared before the fields reset, because
     * replyToId is null after that.
     */
    fun cancelReplyOrEdit() {
        replyToId?.let {
            postedSubject.onNext(it)
            commentController?.setPendingState(it.toString(), false)
        }

        resetSubject.onNext(true)
        commentText = null
        replyToId = null
        mentionedUserIds.clear()
        val inputState = getCurrentState()
        inputStateLiveData.value = CommentInputState.NewPost(
            inputState.isUploading,
            inputState.isSendingSticker
        )
    }

    fun disposeAll() {
        disposables.dispose()
    }

    /**
     * Adds the mention without clearing first, so two startReply calls for users 5 and 7 with no
     * reset in between leave [5, 7].
     */
    fun startReply(text: String?, commentId: Long?, firstMentionUserId: Long, authorName: String) {
        this.commentText = text
        this.replyToId = commentId
        this.authorName = authorName
        mentionedUserIds.add(firstMentionUserId)
        val inputState = getCurrentState()
        // A null id keeps the NewPost state, though the text, author and mention are still stored.
        if (commentId == null) {
            inputStateLiveData.value = CommentInputState.NewPost(
                inputState.isUploading,
                inputState.isSendingSticker
            )

        } else {
            inputStateLiveData.value = CommentInputState.Reply(
                inputState.isUploading,
                inputState.isSendingSticker,
                authorName
            )
        }
    }

    /**
     * Drops only the target; text, author and mentions stay as they are.
     */
    fun clearReplyTarget() {
        replyToId = null
        val inputState = getCurrentState()
        inputStateLiveData.value = CommentInputState.NewPost(
            inputState.isUploading,
            inputState.isSendingSticker
        )
    }

    fun resetInput() {
        // The state is read before anything changes, so its upload flag carries over into the new
        // NewPost.
        val currentState = getCurrentState()
        stickerVisibilityLiveData.value = StickerFragmentVisibility.NotVisible
        replyToId = null
        commentText = null
        mentionedUserIds.clear()
        inputStateLiveData.value = CommentInputState.NewPost(
            currentState.isUploading,
            false
        )
        resetSubject.onNext(true)
        // Posts a hidden, zero progress event so any progress shown for an upload goes away.
        eventBus.postEvent(InAppEvent.CommentUploadProgress(false, 0))
        attachmentsLiveData.value = emptyList()
        linkPreviewController?.closePreviewCard()
    }

    /**
     * Keeps the state's subtype and data, copies its first flag and puts the argument in the
     * second. For example, a Reply with flags (false, false) and a stored name becomes a Reply
     * with (false, true) and the same name when called with true.
     */
    private fun updateInputState(isUploading: Boolean) {
        val state = getCurrentState()
        val newState = when (state) {
            is CommentInputState.NewPost -> CommentInputState.NewPost(
                state.isUploading,
                isUploading
            )

            is CommentInputState.Reply -> CommentInputState.Reply(
                state.isUploading,
                isUploading,
                state.username
            )

            is CommentInputState.Edit -> CommentInputState.Edit(
                state.isUploading,
                isUploading,
                state.text,
                state.mentions
            )
        }
        inputStateLiveData.value = newState
        // Progress is hidden only when the flag is being cleared.
        if (!isUploading) {
            eventBus.postEvent(InAppEvent.CommentUploadProgress(false, 0))
        }
    }

    /**
     * Turns a stream of batch statuses into a Single of the first completed batch. It posts
     * progress at subscription and for each status. If the stream ends with no completed batch,
     * firstOrError fails with NoSuchElementException, which reaches submitComment's error handler.
     */
    fun Observable<UploadFileStatus.Batch>.awaitUpload() =
        doOnSubscribe { eventBus.postEvent(InAppEvent.CommentUploadProgress(true, 0)) }
            .doOnNext {
                eventBus.postEvent(
                    InAppEvent.CommentUploadProgress(
                        show = true,
                        value = it.uploadProgress
                    )
                )
            }
            .filter { it.isCompleted }
            .take(1)
            .firstOrError()

    /**
     * Without a confirmed email it shows the confirm dialog and refuses. Assets other than posts
     * are allowed, and a post must be in the cache. A subscriber-only post opens a subscription
     * dialog listing the required plans, whose callback tells commentController the comments
     * changed.
     */
    fun checkPermissions(): Boolean {
        val canPlace = if (subscriptionVM.isEmailConfirmed()) {
            if (assetType != AssetType.posts) {
                return true
            }
            val post = postsCache.get(postId.toString()) ?: return false

            if (post.subscriberOnly) {
                subscriptionVM.postEvent(
                    SubscriptionVMEvents.SubscriptionDialog(post.requiredPlans) {
                        commentController?.onCommentsChanged()
                    }
                )
                false
            } else {
                true
            }
        } else {
            subscriptionVM.showConfirmEmailDialog()
            false
        }
        canPostLiveData.value = canPlace
        return canPlace
    }

    /**
     * Must be called before setMentionCallback or setMentionFilter, since both do nothing while no
     * watcher is set.
     */
    fun setAtMentionWatcher(atMentionWatcher: AtMentionWatcher) {
        // Each added mention is appended, so the same user mentioned twice appears twice.
        atMentionWatcher.setOnMentionAdded { mentionedUserIds.add(it) }
        this.atMentionWatcher = atMentionWatcher
    }

    /**
     * Mention lookups run only for tokens the filter accepts; null lets every token through.
     */
    fun setMentionFilter(filter: ((AutoCompletionToken) -> Boolean)?) {
        (atMentionWatcher as? AtMentionWatcherImpl)?.setTokenFilter(filter)
    }

    // Typed text, an attachment or a link preview would be lost by leaving the composer
    fun hasUnsavedContent(): Boolean {
        // Uses a blank check while refreshSendEnabled uses an empty check, so text of only spaces
        // enables send but does not count as unsaved here.
        return !atMentionWatcher?.mentionText.isNullOrBlank()
            || !attachmentsLiveData.value.isNullOrEmpty()
            || linkPreviewController?.previewUrl != null
    }

    // Send is enabled when there is text, a link preview or an attachment
    fun refreshSendEnabled() {
        val attachments: List<Attachment> = attachmentsLiveData.value ?: listOf()
        val hasAttachments = attachments.isNotEmpty()
        val hasLinkPreview = linkPreviewController?.previewUrl != null

        val commentText: String? = atMentionWatcher?.mentionText
        // Any non-empty text counts, including whitespace only.
        val hasText = !commentText.isNullOrEmpty()

        sendEnabledLiveData.value = hasText || hasLinkPreview || hasAttachments
    }

    companion object
}
