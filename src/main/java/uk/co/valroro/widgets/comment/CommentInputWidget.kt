/*
 * A comment composer view that puts its layout inside itself, passes taps and text edits to a
 * CommentInputWidgetVM, and redraws from the VM's LiveData and Rx subjects. bind(owner, vm) wires
 * the observers and subscriptions, and release() undoes that. attach(fragment, paywallNavigation)
 * supplies the media pickers, sticker container and keyboard detector, and detach() drops the
 * fragment-scoped parts. Input states (new post, reply, edit, loading) decide which buttons show,
 * and in some cases rewrite the text field, for example by swapping the reply mention. Picked
 * photos, videos and GIFs go back to the VM through setAttachments, and sticker mode shows a panel
 * in a container owned by the activity.
 */
package uk.co.valroro.widgets.comment

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.EnumSet
import kotlin.LazyThreadSafetyMode
import timber.log.Timber
import uk.co.valroro.dialog.DialogHelper
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.disciple.databinding.WidgetCommentInputBinding
import uk.co.valroro.domain.post.AddCommentsFragmentV2
import uk.co.valroro.domain.post.Attachment
import uk.co.valroro.domain.post.GifAttachment
import uk.co.valroro.domain.post.ImageAttachment
import uk.co.valroro.domain.post.MediaType
import uk.co.valroro.domain.post.VideoAttachment
import uk.co.valroro.feature.account.ui.ensureActivityEmailConfirmed
import uk.co.valroro.feature.mediapicker.MediaPickerDialog
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.preview.ui.LinkPreviewController
import uk.co.valroro.feature.preview.ui.createLinkPreviewController
import uk.co.valroro.kernel.Widget
import uk.co.valroro.kernel.nonNullObserver
import uk.co.valroro.kernel.subscription.SubscriptionVMEvents
import uk.co.valroro.keyboard.KeyboardOpenCloseDetector
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.theme.widget.themeFromContext
import uk.co.valroro.view.getFragmentActivity
import uk.co.valroro.view.hideKeyboard
import uk.co.valroro.view.setViewDimmed
import uk.co.valroro.view.setViewGone
import uk.co.valroro.view.setViewVisible
import uk.co.valroro.view.showKeyboard
import uk.co.valroro.widgets.sticker.page.StickerPageWidget

class CommentInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<CommentInputWidgetVM>, RequestTrash {

    /**
     * Inflating with this as parent and attachToRoot true adds the layout as a child of this
     * FrameLayout. The first access happens in init, so inflation happens during construction.
     * NONE skips locking, which suits access from the main thread only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetCommentInputBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Bound to canPostLiveData in bind. A false value clears focus and dims the input.
     */
    private val focusChangeObserver = Observer<Boolean> { focused ->
        applyFocusState(focused)
    }

    init {
        // Full width, wrapping height. This applies unless the parent layout replaces these
        // params.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.addCommentStickerModeIcon.setOnClickListener(::onStickerButtonClick)
        binding.rightIcon.setOnClickListener(::onImageButtonClick)
        binding.leftIcon.setOnClickListener(::onGifButtonClick)
        binding.attachLayout.setOnClickListener(::onDismissClick)
        binding.addCommentPostButton.setOnClickListener(::onPostClick)
        binding.addCommentBtnStopReply.setOnClickListener(::onStopReplyClick)
        binding.addCommentCancel.setOnClickListener(::onCancelClick)
        binding.addCommentSave.setOnClickListener(::onSaveClick)
        binding.addCommentCommentText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Each edit asks the VM to recompute whether sending is allowed. The answer comes back
            // through sendEnabledLiveData to updatePostButtonState.
            override fun afterTextChanged(s: Editable) {
                vm?.refreshSendEnabled()
            }
        })
        // Gaining focus runs the VM's permission check. Losing it hides the media bar.
        binding.addCommentCommentText.setOnFocusChangeListener { v, hasFocus ->
            onInputFocusChanged(v, hasFocus)
        }

        binding.addCommentCommentText.setHintTextColor(
            themeFromContext(context).color("post_text").withAlpha(0.4f)
        )

        // Post and save both start disabled until the VM emits on sendEnabledLiveData.
        updatePostButtonState(false)
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so these four
     * observers do not exist yet while init runs. Init must not use them.
     */
    private val addCommentStateObserver = nonNullObserver(::viewStateChange)
    private val stickerVisibilityObserver = nonNullObserver(::updateStickerVisibility)
    private val attachmentObserver = nonNullObserver(::updateAttachments)
    private val postButtonObserver = nonNullObserver(::updatePostButtonState)

    /**
     * Holds the Rx subscriptions made in bind. release calls clearTrash after removing the
     * observers.
     */
    override var trash: CompositeDisposable = CompositeDisposable()

    override var vm: CommentInputWidgetVM? = null

    /**
     * Created on first use, which is in bind, around the preview container and the comment text
     * field. The same instance is handed to the VM on every bind.
     */
    private val linkPreviewControllerLazy = lazy {
        createLinkPreviewController(binding.addCommentPreviewContainer, binding.addCommentCommentText)
    }
    private val linkPreviewController: LinkPreviewController
        get() = linkPreviewControllerLazy.value

    /**
     * Non-null only while the sticker panel is shown. It is created in showStickerPage and
     * released on NotVisible.
     */
    private var stickerPageWidget: StickerPageWidget? = null
    /**
     * Both come from attach, so before attach the sticker panel cannot open and getStickersHeight
     * returns 0.
     */
    private var stickerContainer: FrameLayout? = null
    private var keyboardDetector: KeyboardOpenCloseDetector? = null
    /**
     * Set in bind and cleared in release. The delayed sticker display checks it so that nothing is
     * shown after release.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    private var fragment: AddCommentsFragmentV2? = null
    private var mediaPickerManager: MediaPickerDialog.Manager? = null
    private var paywallNavigation: PaywallNavigation? = null

    /**
     * Panel height is the extra-height dimension plus the measured keyboard height, but only while
     * a positive keyboard height is known. Example: extra 40 px and keyboard 800 px gives 840.
     * With no detector, or a keyboard height of 0, it returns 0, which leaves the container
     * collapsed.
     */
    private fun getStickersHeight(): Int {
        return if (keyboardDetector != null && (keyboardDetector?.keyboardHeight ?: 0) > 0) {
            resources.getDimension(R.dimen.sticker_panel_extra_height).toInt() + (keyboardDetector?.keyboardHeight
                ?: 0)
        } else 0
    }

    private fun onStickerButtonClick(view: View) {
        vm?.toggleStickers()
    }

    private fun onImageButtonClick(view: View) {
        vm?.openImagePicker()
    }

    private fun onGifButtonClick(view: View) {
        vm?.openGifPicker()
    }

    private fun onDismissClick(view: View) {
        vm?.clearAttachments()
    }

    private fun onPostClick(view: View) {
        vm?.submitComment()
    }

    private fun onStopReplyClick(view: View) {
        vm?.clearReplyTarget()
    }

    private fun onCancelClick(view: View) {
        vm?.cancelReplyOrEdit()
    }

    private fun onSaveClick(view: View) {
        vm?.updateComment()
    }

    /**
     * The permission check runs only when focus is gained. Visibility of the media bar follows
     * focus both ways.
     */
    private fun onInputFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus)
            vm?.checkPermissions()

        binding.addCommentMediaBarLayout.visibility = if (hasFocus) View.VISIBLE else View.GONE
    }

    /**
     * The text field itself is cleared later, when the VM emits on resetSubject.
     */
    fun clearComposer() {
        vm?.resetInput()
    }

    /**
     * The input and the save button are dimmed when enable is false. The keyboard is hidden on
     * every call, including when enable is true.
     */
    private fun applyFocusState(enable: Boolean) {
        if (!enable)
            binding.addCommentCommentText.clearFocus()
        setViewDimmed(binding.addCommentSave, !enable)
        setViewDimmed(binding.addCommentCommentText, !enable)
        setViewDimmed(binding.addCommentSave, !enable)

        hideKeyboard(this)
    }

    /**
     * Reached through pendingPickerSubject. Only the positive button acts, by passing the same
     * item back to the VM.
     */
    fun showRemoveMediaDialog(item: MediaPicker) {
        DialogHelper.showInfoDialog(context,
            context.getString(R.string.remove_media_title),
            context.getString(R.string.remove_media_message),
            context.getString(R.string.remove_media_confirm),
            null,
            DialogInterface.OnClickListener { d, _ -> onRemoveMediaConfirmed(item, d, 0) },
            null
        )
    }

    /**
     * Hands the confirmed picker back to vm.selectMediaPicker. The dialog and index arguments are
     * not read.
     */
    private fun onRemoveMediaConfirmed(item: MediaPicker, d: DialogInterface, i: Int) {
        vm?.selectMediaPicker(item)
    }

    /**
     * Undoes bind: it detaches the link preview from the VM, closes any open sticker panel,
     * removes the four observers and disposes the Rx subscriptions. Clearing lifecycleOwner also
     * cancels the effect of a pending delayed sticker display.
     */
    override fun release() {
        vm?.linkPreviewController = null
        vm?.dismissStickersIfVisible()
        vm?.inputStateLiveData?.removeObserver(addCommentStateObserver)
        vm?.stickerVisibilityLiveData?.removeObserver(stickerVisibilityObserver)
        vm?.attachmentsLiveData?.removeObserver(attachmentObserver)
        vm?.sendEnabledLiveData?.removeObserver(postButtonObserver)

        lifecycleOwner = null
        clearTrash()
    }

    private fun hideMediaThumb() {
        binding.addCommentMediaThumb.visibility = View.GONE
    }

    /**
     * When adding a mention we need to make sure we don't add the same
     * mention multiple times. If we already have an old mention
     * we replace the old one with the new one, if not the text becomes just the new mention.
     */
    fun buildMentionText(inputText: String, oldMention: String, newMention: String): String {
        // if we've already mentioned someone, split the old mention off the rest of the text
        // so it can be replaced
        if (oldMention.isNotEmpty() && inputText.contains("@$oldMention")) {
            // Removes the first occurrence of the "@" plus the old name, wherever it sits in the
            // text. With an empty oldMention the text becomes just the new mention.
            val remainder = inputText.replaceFirst("@$oldMention", "")
            // Example: inputText "@bob hi", oldMention "bob", newMention "@amy". The remainder is
            // " hi", so the result is "@amy  hi", with two spaces. The caller passes newMention
            // with its "@" but oldMention without one.
            return "$newMention $remainder"
        } else {
            // Example: typed text "hello" with no earlier mention becomes "@amy", so the typed
            // words are dropped.
            return newMention
        }
    }

    /**
     * Waits for one picked document from the primary file picker. It is used only if it is a file
     * with a non-blank name, and it then replaces all attachments with a single VideoAttachment of
     * its URI.
     */
    fun selectVideo(fragment: AddCommentsFragmentV2, vm: CommentInputWidgetVM) {
        fragment.pickFilePrimary.single { doc ->
            if (doc.isFile && doc.name?.isNotBlank() == true) {
                vm.setAttachments(listOf(VideoAttachment(doc.uri.toString())))
            }
        }
    }

    /**
     * Same as selectVideo, but uses the secondary picker and produces a single ImageAttachment.
     */
    fun selectPhotos(fragment: AddCommentsFragmentV2, vm: CommentInputWidgetVM) {
        fragment.pickFileSecondary.single { doc ->
            if (doc.isFile && doc.name?.isNotBlank() == true) {
                vm.setAttachments(listOf(ImageAttachment(doc.uri.toString())))
            }
        }
    }

    private fun setTextWithPausedMentions(view: TextView, text: String) {
        // Installs a one-shot mention filter. A constraint not found in the new text passes
        // (true). The first constraint that is found in the text, including a null one treated as
        // "", is rejected and removes the filter. The filter is set before the text so it is
        // already in place when the text changes.
        vm?.setMentionFilter {
            !text.contains(it.constraint ?: "").also { if (it) vm?.setMentionFilter(null) }
        }

        view.text = text
    }


    private fun showAttachmentPreview(attachment: Attachment) {
        // The play overlay shows only for video. The thumbnail container is shown and its image
        // and GIF children are hidden, then the attachment draws itself into the container.
        setViewGone(binding.addCommentBtnPlay, attachment.mediaType != MediaType.Video)
        setViewVisible(binding.addCommentMediaThumb)
        setViewGone(binding.addCommentMediaThumbImage)
        setViewGone(binding.addCommentGifImage)
        attachment.attachTo(binding.addCommentMediaThumb)
    }

    fun startGiphyPicker() {
        // Needs both the fragment from attach and the vm from bind. If either is missing it
        // returns without doing anything.
        val currentFragment = fragment ?: return
        val currentVm = vm ?: return

        // The picked GIF replaces all current attachments.
        currentFragment.giphyNavigation.launch { image ->
            currentVm.setAttachments(listOf(GifAttachment(image.id, image.url)))
        }
    }

    fun showMediaPicker() {
        hideKeyboard(this)
        // This key must match the one registered in attach's onItemSelected, or the selected item
        // never reaches the handler. Every item is offered. Before attach, the manager is null and
        // nothing is shown.
        mediaPickerManager?.create("CommentInputWidget#showMediaPicker",
                                   EnumSet.allOf(MediaPickerDialog.Item::class.java))?.dialog?.show()
    }

    fun isPostable(): Boolean {
        // Returns false while no VM is bound.
        return vm?.canPost() ?: false
    }

    /**
     * Observers follow the owner's lifecycle. Each Rx chain delivers on the main thread so its
     * handlers can touch views. The empty error handlers end a stream silently on error.
     */
    override fun bind(owner: LifecycleOwner, vm: CommentInputWidgetVM) {
        this.vm = vm
        this.lifecycleOwner = owner

        vm.linkPreviewController = linkPreviewController
        vm.inputStateLiveData.observe(owner, addCommentStateObserver)
        vm.stickerVisibilityLiveData.observe(owner, stickerVisibilityObserver)
        vm.attachmentsLiveData.observe(owner, attachmentObserver)
        vm.sendEnabledLiveData.observe(owner, postButtonObserver)

        // Subscription events either open the paywall or ask for email confirmation.
        vm.getSubscriptionState().observe(owner, Observer { event ->
            handleSubscriptionEvent(event)
        })

        trash.addAll(
            vm.mediaPickerSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only IMAGES and GIF lead to a picker. Other MediaPicker values are ignored.
                    when (it) {
                        MediaPicker.IMAGES -> showMediaPicker()
                        MediaPicker.GIF -> startGiphyPicker()
                        else -> {
                        }
                    }
                }, {}),

            vm.pendingPickerSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showRemoveMediaDialog(it) }, {}),

            vm.resetSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Clears the field and hides the keyboard after the VM resets input.
                    binding.addCommentCommentText.setText("")
                    hideKeyboard(this)
                }, {}),

            vm.postedSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
        )

        // Whether posting is allowed drives the focus and dimming state through applyFocusState.
        vm.canPostLiveData.observe(owner, focusChangeObserver)
    }

    fun takePicture(fragment: AddCommentsFragmentV2, vm: CommentInputWidgetVM) {
        // A captured photo replaces all current attachments with a single ImageAttachment of the
        // file URI.
        fragment.captureMediaSecondary.launch { result ->
            vm.setAttachments(listOf(ImageAttachment(result.fileUri.toString())))
        }
    }

    fun takeVideo(fragment: AddCommentsFragmentV2, vm: CommentInputWidgetVM) {
        // A captured video replaces all current attachments with a single VideoAttachment.
        fragment.captureMediaPrimary.launch { result ->
            vm.setAttachments(listOf(VideoAttachment(result.fileUri.toString())))
        }
    }

    /**
     * Only the first attachment is previewed. An empty list hides the thumbnail.
     */
    fun updateAttachments(list: List<Attachment>) {
        if (list.isEmpty()) {
            hideMediaThumb()
        } else {
            showAttachmentPreview(list[0])
        }
    }

    fun updatePostButtonState(newState: Boolean) {
        // Post and save share one enabled flag, because only one of them is visible in any given
        // state.
        binding.addCommentPostButton.isEnabled = newState
        binding.addCommentSave.isEnabled = newState
    }

    fun updateStickerVisibility(v: StickerFragmentVisibility) {
        // Logs the state and the current thread name.
        Timber.i("input : $v Thread ${Thread.currentThread().name}")
        when (v) {
            StickerFragmentVisibility.NotVisible -> {
                // hide whatever stickers UI may be in this UI or detach any UI that you may already
                // attached for the sticker sub view.
                stickerContainer?.let {
                    // Collapses the container to height 0 before removing the panel and releasing
                    // its widget. If there is no container, nothing happens.
                    it.layoutParams.height = 0
                    it.removeAllViews()
                    it.isSelected = false
                    stickerPageWidget?.release()
                    stickerPageWidget = null
                }
            }
            is StickerFragmentVisibility.Visible -> {
                // If you have a sticker sub view, attach and show it here.
                if (context != null) {
                    // Hides the keyboard first. The panel is shown 200 ms later, and only if
                    // release has not cleared lifecycleOwner in between.
                    hideKeyboard(binding.addCommentCommentText)
                    binding.addCommentCommentText.postDelayed({
                        if (lifecycleOwner != null) {
                            showStickerPage(context)
                        }
                    }, 200)
                }
            }
            StickerFragmentVisibility.Processing -> {
                // nothing to do while the sticker view is being prepared
            }
        }
    }

    /**
     * Expects bind to have run, because lifecycleOwner and vm are dereferenced with !!. A new
     * StickerPageWidget is created, bound to vm.stickerPageVM and loaded on each call. The icon is
     * marked selected even when there is no container.
     */
    private fun showStickerPage(context: Context) {
        keyboardDetector?.restoreDecorHeight()
        setViewDimmed(binding.addCommentCommentText, true)
        if (stickerContainer != null) {
            stickerContainer!!.layoutParams.height = getStickersHeight()
            stickerPageWidget = StickerPageWidget(context).apply {
                bind(lifecycleOwner!!, this@CommentInputWidget.vm!!.stickerPageVM)
            }
            vm?.stickerPageVM?.loadData()
            stickerPageWidget?.let {
                stickerContainer!!.addView(it)
            }
        }

        binding.addCommentStickerModeIcon.isSelected = true
    }

    fun viewStateChange(commentInputState: CommentInputState) {
        // While loading, the action buttons give way to the progress indicator, and inputState is
        // not updated.
        if (commentInputState.isLoading()) {
            setViewGone(binding.addCommentCancel)
            setViewVisible(binding.addCommentSave, false)
            setViewGone(binding.addCommentPostButton)
            setViewVisible(binding.addCommentProgress)
        } else {
            setViewGone(binding.addCommentProgress)
            if (commentInputState is CommentInputState.NewPost) {
                setViewVisible(binding.addCommentStickerModeIcon)
                setViewVisible(binding.addCommentPostButton)
                setViewGone(binding.addCommentCancel)
                setViewGone(binding.addCommentSave)
                setViewGone(binding.addCommentLayoutInfo)
            } else if (commentInputState is CommentInputState.Reply) {
                setViewVisible(binding.addCommentStickerModeIcon)
                setViewVisible(binding.addCommentPostButton)
                setViewGone(binding.addCommentCancel)
                setViewGone(binding.addCommentSave)
                setViewVisible(binding.addCommentLayoutInfo)
                setViewVisible(binding.addCommentBtnStopReply)

                val newMention = "@${commentInputState.username}"
                val postingToUserString =
                    resources.getString(R.string.replying_to_user, newMention)
                val commentReplyText =
                    HtmlCompat.fromHtml(postingToUserString, HtmlCompat.FROM_HTML_MODE_COMPACT)

                binding.replyText.text = commentReplyText

                // vm.inputState still holds the previous non-loading state, because it is only
                // assigned at the end of this method.
                val previousState = vm?.inputState
                // The text is rewritten only when entering reply mode or when the reply target
                // changes. Example: Reply(bob) followed by Reply(amy) turns "@bob hi" into "@amy
                // hi". A repeated Reply(amy) leaves the typed text alone.
                if (previousState !is CommentInputState.Reply || previousState.username != commentInputState.username) {
                    // replace any previous mention with new mention
                    val previousMention =
                        if (previousState is CommentInputState.Reply) previousState.username else ""

                    val newText = binding.addCommentCommentText.text.toString().let {
                        buildMentionText(it, previousMention, newMention)
                    }
                    setTextWithPausedMentions(binding.addCommentCommentText, newText)
                    if (newText.isNotEmpty()) {
                        // Moves the cursor to the end of the new text.
                        binding.addCommentCommentText.setSelection(newText.length)
                    }
                    binding.addCommentCommentText.requestFocus()
                    showKeyboard(binding.addCommentCommentText)
                }
            } else if (commentInputState is CommentInputState.Edit) {
                setViewGone(binding.addCommentStickerModeIcon)
                setViewGone(binding.addCommentPostButton)
                setViewVisible(binding.addCommentCancel)
                setViewVisible(binding.addCommentSave)
                setViewVisible(binding.addCommentLayoutInfo)
                setViewGone(binding.addCommentBtnStopReply)

                // The edited comment's text is loaded only on entering edit mode. A null text
                // becomes "".
                if (vm?.inputState !is CommentInputState.Edit) {
                    binding.replyText.text = vm?.getHintText()

                    val newText = commentInputState.text?.toString() ?: ""
                    setTextWithPausedMentions(binding.addCommentCommentText, newText)
                    if (newText.isNotEmpty()) {
                        binding.addCommentCommentText.setSelection(newText.length)
                    }
                    binding.addCommentCommentText.requestFocus()
                    showKeyboard(binding.addCommentCommentText)
                }
            }

            // Records the state so the next call can compare against it. Loading states are never
            // recorded.
            vm?.inputState = commentInputState
        }
    }

    /**
     * A subscription dialog event opens the paywall from the post detail view, and
     * events.navigate() runs only on a Success result. Nothing happens if attach has not supplied
     * paywallNavigation. Email confirmation is handled by the hosting activity. Other events are
     * ignored.
     */
    fun handleSubscriptionEvent(events: SubscriptionVMEvents) {
        if (events is SubscriptionVMEvents.SubscriptionDialog) {
            val params = PaywallNavigation.Args(PaywallNavigation.SourceType.POST_DETAIL_VIEW,
                PaywallNavigation.SourceId.POST,
                events.requiredSubscriptions)
            paywallNavigation?.launch(params) { result ->
                if (result is PaywallNavigation.Result.Success) {
                    events.navigate()
                }
            }
        } else if (events is SubscriptionVMEvents.ConfirmEmailDialog) {
            getFragmentActivity(this)?.ensureActivityEmailConfirmed()
        }
    }

    fun hasUnsavedContent() : Boolean {
        return vm?.hasUnsavedContent() ?: false
    }

    fun attach(fragment: AddCommentsFragmentV2, paywallNavigation: PaywallNavigation) {
        this.fragment = fragment
        this.paywallNavigation = paywallNavigation
        mediaPickerManager = MediaPickerDialog.from(fragment)
        val activity = fragment.requireActivity()

        // The sticker container belongs to the activity. If it is absent, the sticker panel never
        // shows.
        stickerContainer = activity.findViewById(R.id.sticker_container) as FrameLayout?

        val contentView = activity.findViewById<View>(R.id.content_root) ?: activity.window.decorView
        // Measures the keyboard on content_root, falling back to the window's decor view.
        keyboardDetector = KeyboardOpenCloseDetector(contentView)

        // Registered under the same key that showMediaPicker uses. vm is read when an item is
        // selected, so bind may run after attach. Selection does nothing while unbound.
        mediaPickerManager?.onItemSelected("CommentInputWidget#showMediaPicker") { item ->
            vm?.let {
                when (item) {
                    MediaPickerDialog.Item.TAKE_PHOTO -> takePicture(fragment, it)
                    MediaPickerDialog.Item.TAKE_VIDEO -> takeVideo(fragment, it)
                    MediaPickerDialog.Item.GALLERY_PHOTOS -> selectPhotos(fragment, it)
                    MediaPickerDialog.Item.GALLERY_VIDEOS -> selectVideo(fragment, it)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * After this, startGiphyPicker and showMediaPicker do nothing until attach runs again. The
     * keyboard detector stops listening.
     */
    fun detach() {
        fragment = null
        mediaPickerManager = null
        keyboardDetector?.removeKeyboardListener()
    }

    companion object {}
}
