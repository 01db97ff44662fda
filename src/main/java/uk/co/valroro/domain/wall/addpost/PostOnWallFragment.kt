/*
 * Provides the screen for writing a new wall post or editing an existing one, forwarding the text,
 * attachments and settings to PostOnWallViewModel. onViewCreated binds the views, sets up the
 * toolbar, attachment list, media pickers, cogwheel options, group selector, scheduling and
 * mentions, and then observes viewModel.stateLive. Every state goes through applyState, which
 * refreshes the attachment list, the progress loader and the error messages. Once a post id
 * arrives together with a created or edited callback, applyState publishes an "on_post_change"
 * fragment result and leaves the screen. selectedIds (mention ids) and cogwheelOptions (the latest
 * switch selection) are shared state that is read again whenever CreatePostOptions or
 * UpdatePostOptions are built.
 */
package uk.co.valroro.domain.wall.addpost

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import dagger.hilt.android.AndroidEntryPoint
import java.util.EnumSet
import javax.inject.Inject
import kotlin.properties.Delegates
import timber.log.Timber
import uk.co.valroro.dialog.DialogHelper
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.domain.livechat.LiveStreamNavigation
import uk.co.valroro.domain.livechat.liveStreamNavigation
import uk.co.valroro.domain.mentions.AtMentionWatcher
import uk.co.valroro.domain.mentions.AtMentionWatcherFactory
import uk.co.valroro.feature.gif.ui.attachGiphyNavigation
import uk.co.valroro.feature.mediapicker.MediaPickerDialog
import uk.co.valroro.feature.mediapicker.PickFile
import uk.co.valroro.feature.mediapicker.createImageCapture
import uk.co.valroro.feature.mediapicker.createVideoCapture
import uk.co.valroro.feature.mediapicker.pickFiles
import uk.co.valroro.feature.mediapicker.pickImage
import uk.co.valroro.feature.mediapicker.pickVideo
import uk.co.valroro.feature.post.domain.CreatePostOptions
import uk.co.valroro.feature.post.domain.UpdatePostOptions
import uk.co.valroro.feature.post.ui.AttachmentPreviewItem
import uk.co.valroro.feature.post.ui.GroupKey
import uk.co.valroro.feature.post.ui.LoadAvatar
import uk.co.valroro.feature.post.ui.PostOnWallViewModel
import uk.co.valroro.feature.post.ui.SelectGroupNavigation
import uk.co.valroro.feature.post.ui.createAttachmentPreviewAdapter
import uk.co.valroro.feature.preview.ui.LinkPreviewCard
import uk.co.valroro.feature.preview.ui.createLinkPreviewController
import uk.co.valroro.fragment.CircularReveal
import uk.co.valroro.fragment.attachCircularReveal
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.keyboard.KeyboardOpenCloseDetector
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.lib.dialog.TextSwitch
import uk.co.valroro.lib.dialog.TextSwitchDialog
import uk.co.valroro.lib.dialog.createFragmentThemedDialog
import uk.co.valroro.lib.recyclerview.dividerItemDecoration
import uk.co.valroro.theme.widget.themeFromFragment
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.view.EditTextSelectable
import uk.co.valroro.view.hideKeyboard
import uk.co.valroro.view.showKeyboard

abstract class PostOnWallFragment : Fragment(R.layout.A1) {

    @AndroidEntryPoint
    class EntryPoint : Hilt_PostOnWallFragment_EntryPoint()

    @Inject
    internal lateinit var loadAvatar: LoadAvatar

    @Inject
    lateinit var navigationHandler: NavigationHandler

    @Inject
    lateinit var postSubmitErrorMapper: PostSubmitErrorMapper

    /**
     * Delegates.notNull throws IllegalStateException if read before its first assignment; this one
     * is assigned in onViewCreated.
     */
    private var keyboardOpenCloseDetector: KeyboardOpenCloseDetector by Delegates.notNull()
    /**
     * Both picker dialogs are assigned by createMediaPickerDialogs during onViewCreated and read
     * by showCameraDialog and showGalleryDialog.
     */
    private var addFromCameraDialog: MediaPickerDialog by Delegates.notNull()
    private var addFromGalleryDialog: MediaPickerDialog by Delegates.notNull()
    /**
     * Mentioned user ids, seeded from args.mentions in onCreate and appended by the mention
     * watcher. Being a list, it keeps insertion order and is not deduplicated; the ids are turned
     * into strings when post options are built.
     */
    private val selectedIds = mutableListOf<Long>()
    private var atMentionWatcher: AtMentionWatcher? = null

    lateinit var liveStreamNavigation: LiveStreamNavigation
    /**
     * Capture and pick launchers are property initialisers, so they are created during
     * construction, before any lifecycle callback runs.
     */
    private val captureVideo = createVideoCapture()
    private val capturePhoto = createImageCapture()
    private val pickVideo: PickFile = pickVideo()
    private val pickPhotos = pickImage()
    private val pickFiles: PickFile = pickFiles(CreatePostOptions.documentMimeTypes)
    private val giphyNavigation = attachGiphyNavigation()
    private val circularReveal = attachCircularReveal()
    private val mediaPickerManager = MediaPickerDialog.from(this)
    private val cogwheelDialogManager = TextSwitchDialog.manager(this)
    /**
     * A getter because requireView() throws until the view exists. Each snackbar use wraps the
     * current view, so after the view is recreated the new view is used.
     */
    private val snackbars: Snackbars get() = Snackbars(requireView())

    private lateinit var appBar: AppToolbar
    private lateinit var addGifButton: View
    private lateinit var schedulePostView: SchedulePostView
    private lateinit var goLiveButton: View
    private lateinit var postSettingsButton: View
    private lateinit var groupName: TextView
    private lateinit var groupArrow: View
    private lateinit var loader: CircleProgressBar
    private lateinit var postMessageText: EditTextSelectable
    private lateinit var addFromCamera: ImageView
    private lateinit var addFromGallery: ImageView
    private lateinit var linkPreview: LinkPreviewCard
    private lateinit var imageContainer: RecyclerView
    private lateinit var bottomActionWrap: ViewGroup
    private lateinit var viewContainer: View
    private lateinit var pic: ImageView
    private lateinit var cogwheelButton: View

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var appRepository: AppRepository

    @Inject
    lateinit var atMentionWatcherFactory: AtMentionWatcherFactory

    @Inject
    lateinit var postCogwheel: PostCogwheel

    @Inject
    lateinit var postSelectGroupNavigation: SelectGroupNavigation

    /**
     * Watcher added to the post message, kept so that it can be removed again in [onDestroyView].
     */
    private var textWatcher: TextWatcher? = null

    /**
     * Starts from an empty map. The cogwheel dialog's selection callback replaces it,
     * isSharingDisabled and isSubscriberOnly query it, and buildCogwheelOptions passes it along
     * with the group key.
     */
    private var cogwheelOptions: TextSwitch.Group = TextSwitch.Group(emptyMap())

    /**
     * Starts enabled. applyState then sets isEnabled to state.hasChanges, so the exit dialog only
     * intercepts back while there is something to lose. handleBack turns it off before dispatching
     * back, so its own dispatch does not come back here.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        liveStreamNavigation = liveStreamNavigation()
        // Mentions carried in the arguments are added once per fragment instance, before any view
        // exists.
        viewModel.args.mentions?.let { selectedIds.addAll(it) }
    }

    /**
     * Detaches the watcher from the view being destroyed so it stops forwarding text to the view
     * model. The next onViewCreated installs a fresh watcher through setupTextWatcher.
     */
    override fun onDestroyView() {
        textWatcher?.let { postMessageText.removeTextChangedListener(it) }
        textWatcher = null
        super.onDestroyView()
    }

    /**
     * Refreshes the group name whenever the screen returns. updateGroupName also re-enables
     * postSettingsButton, which onPostSettingsClick disabled when the selector opened.
     */
    override fun onResume() {
        super.onResume()
        updateGroupName()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first: every setup call below reads the lateinit views it assigns.
        bindViews(view)

        keyboardOpenCloseDetector = KeyboardOpenCloseDetector(view)

        // Runs before the state observer is attached, because setToolbarMenuEnabled looks up the
        // menu items that setupToolbar adds.
        setupToolbar()
        setupImageListView()
        setupTextWatcher()
        setupMediaButtons()
        loadAvatar.load(pic)
        setupPostOptions()
        updateGroupName()
        setupCogwheel()
        setupAddGifButton()
        setupGoLiveButton()
        setupSchedulePost()

        // A new watcher is created for each view; each mention it reports adds its id to
        // selectedIds.
        atMentionWatcher = atMentionWatcherFactory.create(
            viewContainer,
            postMessageText,
            viewModel.args.postId
        ).apply {
            setOnMentionAdded { id ->
                selectedIds.add(id)
            }
        }

        // Edit mode hides the bottom action bar, pre-fills the text and places the cursor at its
        // end (0 when postText is null). The text watcher is already installed, so this setText
        // also pushes the text to the view model.
        if (viewModel.args.actionType == PostOnWallViewModel.ActionType.EDIT) {
            bottomActionWrap.visibility = View.GONE
            postMessageText.setText(viewModel.args.postText)
            postMessageText.setSelection(viewModel.args.postText?.length ?: 0)
        } else {
            // In create mode each link preview event passes its URL, or null when there is no
            // preview, to setPendingText.
            createLinkPreviewController(linkPreview, postMessageText)
                .onPreview()
                .observeSingleEvent(viewLifecycleOwner) { linkPreview ->
                    viewModel.setPendingText(linkPreview?.url)
                }
        }

        setupCircularRevealExitAnimation(view)
        createMediaPickerDialogs()

        // Stores the chosen switches and refreshes the group-name header.
        cogwheelDialogManager.setOnItemSelected(COGWHEEL_OPTIONS_DIALOG_TAG) { item ->
            cogwheelOptions = item
            updateGroupName()
        }

        // Observed last, so the first state is applied only after every view and helper above
        // exists.
        viewModel.stateLive.observe(viewLifecycleOwner) { state ->
            applyState(state)
        }
    }

    private fun setupGoLiveButton() {
        // Hidden by default; shown only when a current user exists and canStream() is true.
        goLiveButton.visibility = View.GONE
        accountRepository.latestUserInstance()?.let { user ->
            if (user.canStream()) {
                goLiveButton.visibility = View.VISIBLE
                goLiveButton.setOnClickListener(::onGoLiveClick)
            }
        }
    }

    /**
     * Joins a live stream for the effective group. On success a non-null URL is passed to
     * setAttachments as a one-item LiveStream list; a null URL leaves the attachments untouched.
     */
    fun onGoLiveClick(v: View) {
        hideKeyboard(requireView())
        liveStreamNavigation.joinLiveStream(
            groupKey = viewModel.getEffectiveGroupKey(),
            onSuccess = { streamUrl, _ ->
                streamUrl?.let {
                    viewModel.setAttachments(listOf(AttachmentPreviewItem.LiveStream(it)))
                }
            },
        )
    }

    private fun setupImageListView() {
        imageContainer.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        imageContainer.adapter = attachmentPreviewAdapter
        (imageContainer.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        imageContainer.addItemDecoration(dividerItemDecoration(imageContainer.context, LinearLayoutManager.HORIZONTAL) {
            withThickness(8)
        })
    }

    private fun setupTextWatcher() {
        // Only afterTextChanged acts: it passes the live Editable to setPostText after every edit.
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) = viewModel.setPostText(s)
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }.also(postMessageText::addTextChangedListener)
    }

    /**
     * Applies one state in a fixed order: attachments, back and menu enabling, loader, errors,
     * upload termination, then completion.
     */
    private fun applyState(state: PostOnWallViewModel.State) {
        attachmentPreviewAdapter.submitList(state.attachments)

        onBackPressedCallback.isEnabled = state.hasChanges
        setToolbarMenuEnabled(state.hasChanges)

        val uploadProgress = state.uploadProgress
        // Loader rules: a null progress hides it; if it is not yet visible it is shown and then
        // set; otherwise only the progress is updated.
        when {
            uploadProgress == null -> {
                loader.visibility = View.GONE
            }
            loader.visibility != View.VISIBLE -> {
                loader.visibility = View.VISIBLE
                loader.setProgress(uploadProgress)
            }
            else -> loader.setProgress(uploadProgress)
        }

        val postCreateError = state.postCreateError
        val onPostCreateError = state.onPostCreateError
        // Each error is acted on only when both the error and its callback are present: the
        // message is shown first, then the callback is invoked.
        if (postCreateError != null && onPostCreateError != null) {
            showError(postCreateError)
            onPostCreateError()
        }

        val postEditError = state.postEditError
        val onPostEditError = state.onPostEditError
        if (postEditError != null && onPostEditError != null) {
            showError(postEditError)
            onPostEditError()
        }

        // Shows a message with an OK action, then invokes the termination callback.
        state.onUploadsTerminated?.let {
            snackbars.showMessageWithOk(getString(R.string.p4))
            it()
        }

        // Completion requires a post id plus the matching callback. For example, a postId with
        // onPostCreated set and onPostEdited null gives isPostCreated true; only onPostCreated
        // runs, then the result is published and the screen leaves.
        val isPostCreated = state.postId != null && state.onPostCreated != null
        val isPostEdited = state.postId != null && state.onPostEdited != null

        if (isPostCreated || isPostEdited) {
            state.onPostCreated?.invoke()
            state.onPostEdited?.invoke()
            publishPostChange()
            handleBack()
        }
    }

    private fun setupMediaButtons() {
        // Both buttons are always made visible here; in edit mode their container bottomActionWrap
        // is hidden instead.
        addFromGallery.visibility = View.VISIBLE
        addFromGallery.setOnClickListener(::onGalleryClick)

        addFromCamera.visibility = View.VISIBLE
        addFromCamera.setOnClickListener(::onCameraClick)
    }

    fun onGalleryClick(v: View) {
        atMentionWatcher?.clearSuggestions()
        showGalleryDialog()
    }

    fun onCameraClick(v: View) {
        atMentionWatcher?.clearSuggestions()
        showCameraDialog()
    }

    /**
     * The button is shown only when buildCogwheelOptions returns items. Otherwise it is hidden and
     * its listener cleared. onGroupSelected reruns this because the items depend on the group key.
     */
    private fun setupCogwheel() {
        cogwheelButton.visibility = when {
            buildCogwheelOptions().isEmpty() -> View.GONE
            else -> View.VISIBLE
        }

        if (cogwheelButton.visibility == View.VISIBLE) {
            cogwheelButton.setOnClickListener(::onCogwheelClick)
        } else {
            cogwheelButton.setOnClickListener(null)
        }
    }

    fun onCogwheelClick(v: View) {
        // Builds the dialog under COGWHEEL_OPTIONS_DIALOG_TAG and rebuilds the options at click
        // time, so they reflect the current group and selection.
        val postOptionsDialog = cogwheelDialogManager.create(COGWHEEL_OPTIONS_DIALOG_TAG) {
            it.title = getString(R.string.S4)
            it.negativeLabel = getString(R.string.q)

            it.options = buildCogwheelOptions()
        }
        postOptionsDialog.dismiss()
        postOptionsDialog.show()
    }

    private fun setupCircularRevealExitAnimation(rootView: View) {
        // On each reveal event the message field gets focus with the keyboard, and the reveal's
        // back handling is switched off; handleBack switches it on again before leaving.
        val circularRevealEvents = circularReveal.onViewCreated(rootView).getEvents()
        circularRevealEvents.observe(viewLifecycleOwner) {
            focusMessage()
            circularReveal.setBackEnabled(false)
        }
    }

    private fun setupPostOptions() {
        // A missing user counts as 0 groups. The arrow appears only with 2 or more accessible
        // groups; for example, 1 group hides it.
        val groups =
            accountRepository.latestUserInstance()?.accessibleGroups?.size ?: 0

        postSettingsButton.setOnClickListener(::onPostSettingsClick)
        groupArrow.visibility = if (groups > 1) View.VISIBLE else View.GONE
        // Group changes are only offered when creating; edit mode hides the settings button.
        postSettingsButton.visibility = if (viewModel.isEditing()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun onPostSettingsClick(v: View) {
        // Stays disabled until updateGroupName runs, either from onGroupSelected or from onResume,
        // so repeated taps do nothing while the selector is open.
        postSettingsButton.isEnabled = false
        postSelectGroupNavigation.open(
            initialItem = GroupKey(viewModel.getEffectiveGroupKey()),
            onSelected = { groupKey ->
                onGroupSelected(groupKey.value)
            },
        )
    }

    private fun setupSchedulePost() {
        // The lambda is evaluated on each call, so it follows group changes. It is true only when
        // the current user is an admin of the effective group; a missing user or group gives
        // false.
        schedulePostView = SchedulePostView(this) {
            val user = accountRepository.latestUserInstance()
            val group = user?.getAccessibleGroup(viewModel.getEffectiveGroupKey())
            val isAddAllowed = group?.isAdmin == true
            isAddAllowed
        }
    }

    /**
     * Shows the loader and locks the inputs, then sends the current text, schedule date (null when
     * unscheduled), mention ids and cogwheel flags to editPost.
     */
    private fun updatePost() {
        showLoader()

        val groupKey = viewModel.getEffectiveGroupKey()
        val messageParams = postMessageText.text.toString()
        val isSubscriberOnly = isSubscriberOnly()
        val isSharingDisabled = isSharingDisabled()

        val options = UpdatePostOptions(
            groupKey = groupKey,
            content = messageParams,
            scheduledAt = schedulePostView.scheduleDateLiveData.value,
            mentions = selectedIds.map { it.toString() },
            subscriberOnly = isSubscriberOnly,
            sharingDisabled = isSharingDisabled
        )

        viewModel.editPost(options)
    }

    private fun showCameraDialog() {
        hideKeyboard(requireView())
        addFromCameraDialog.dialog.show()
    }

    /**
     * Locks camera, gallery and text editing while a submit is in flight; showError unlocks them.
     */
    private fun setMediaButtonsEnabled(enabled: Boolean) {
        addFromCamera.isEnabled = enabled
        addFromGallery.isEnabled = enabled
        postMessageText.isEnabled = enabled
    }

    private fun showGalleryDialog() {
        hideKeyboard(requireView())
        addFromGalleryDialog.dialog.show()
    }

    /**
     * Disables the callback first so the dispatched back reaches the next handler instead of
     * reopening the exit dialog.
     */
    private fun handleBack() {
        onBackPressedCallback.isEnabled = false
        circularReveal.setBackEnabled(true)

        when {
            // When isPostIdBlankAndDone is true, a non-oneFeed post replaces the screen with the
            // group's wall. A scheduled oneFeed post pops the stack and opens the scheduled wall.
            // An unscheduled oneFeed post simply goes back. Any other state also simply goes back.
            viewModel.viewState.value?.isPostIdBlankAndDone == true -> {
                val isUnscheduled = schedulePostView.scheduleDateLiveData.value == null
                val isOneFeed = viewModel.args.oneFeed

                when {
                    !isOneFeed -> navigationHandler.replaceWithWall(viewModel.getEffectiveGroupKey())
                    !isUnscheduled -> {
                        findNavController().popBackStack()
                        navigationHandler.openScheduledWall()
                    }
                    else -> activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }

            else -> activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * Edit mode uses a title and its own message; create mode shows only a message. The positive
     * action leaves through handleBack.
     */
    private fun showExitDialog() {
        val title: String?
        val message: CharSequence

        if (viewModel.isEditing()) {
            title = requireContext().resources.getString(R.string.t)
            message = requireContext().getString(R.string.s)
        } else {
            title = null
            message = requireContext().resources.getString(R.string.r)
        }

        createFragmentThemedDialog { builder ->
            builder.title = title
            builder.message = message
            builder.positiveLabel = getString(R.string.o6)
            builder.negativeLabel = getString(R.string.r3)
            builder.positiveAction = { handleBack() }
            builder.dismissAction = { dialog ->
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
            }
        }.show()
    }

    private fun focusMessage() {
        postMessageText.requestFocus()
        showKeyboard(requireView())
    }

    /**
     * Shows the loader without setting progress; applyState supplies the value once uploadProgress
     * arrives.
     */
    private fun showLoader() {
        loader.visibility = View.VISIBLE
        setMediaButtonsEnabled(false)
        setToolbarMenuEnabled(false)
    }

    /**
     * The chosen GIF becomes a one-item Gif list holding its id and url.
     */
    private fun startGifActivity() {
        atMentionWatcher?.clearSuggestions()
        giphyNavigation.launch(
            onResult = { gif ->
                viewModel.setAttachments(
                    listOf(
                        AttachmentPreviewItem.Gif(
                            giphyId = gif.id,
                            url = gif.url
                        )
                    )
                )
            }
        )
    }

    private fun takePhoto() {
        // The captured photo's file URI is stored as a string in a one-item Image list.
        capturePhoto.launch { capturedPhoto ->
            viewModel.setAttachments(
                listOf(
                    AttachmentPreviewItem.Image(
                        fileUri = capturedPhoto.fileUri.toString()
                    )
                )
            )
        }
    }

    private fun takeVideo() {
        // Same as takePhoto, but the capture becomes a Video item.
        captureVideo.launch { capturedVideo ->
            viewModel.setAttachments(
                listOf(
                    AttachmentPreviewItem.Video(
                        fileUri = capturedVideo.fileUri.toString()
                    )
                )
            )
        }
    }

    /**
     * Re-enables the settings button. The name becomes null when the user or the group is not
     * found.
     */
    private fun updateGroupName() {
        postSettingsButton.isEnabled = true

        val account = accountRepository.latestUserInstance()
        val group = account?.getAccessibleGroup(viewModel.getEffectiveGroupKey())

        groupName.text = group?.name
    }

    private fun buildCogwheelOptions() =
        postCogwheel.buildCogwheelItems(cogwheelOptions, viewModel.getEffectiveGroupKey())

    /**
     * Both flags read the stored switch group by item key.
     */
    private fun isSharingDisabled(): Boolean {
        return cogwheelOptions.isChecked(COGWHEEL_ITEM_SHARING_DISABLED)
    }

    private fun isSubscriberOnly(): Boolean {
        return cogwheelOptions.isChecked(COGWHEEL_ITEM_SUBSCRIBER_ONLY)
    }

    /**
     * Reached only while the callback is enabled, that is, while the state has changes. It closes
     * an open keyboard before asking to confirm the exit.
     */
    private fun onBackPressed() {
        if (keyboardOpenCloseDetector.isKeyboardOpen()) {
            hideKeyboard(requireView())
        }
        showExitDialog()
    }

    private fun bindViews(view: View) {
        appBar = view.findViewById(R.id.s8)
        addGifButton = view.findViewById(R.id.l0)
        goLiveButton = view.findViewById(R.id.t4)
        postSettingsButton = view.findViewById(R.id.x8)
        groupName = view.findViewById(R.id.P5)
        groupArrow = view.findViewById(R.id.x4)
        loader = view.findViewById(R.id.W8)
        postMessageText = view.findViewById(R.id.K7)
        addFromCamera = view.findViewById(R.id.I)
        addFromGallery = view.findViewById(R.id.J)
        linkPreview = view.findViewById(R.id.e6)
        imageContainer = view.findViewById(R.id.i5)
        bottomActionWrap = view.findViewById(R.id.K0)
        viewContainer = view.findViewById(R.id.Eb)
        pic = view.findViewById(R.id.ua)
        cogwheelButton = view.findViewById(R.id.m0)
    }

    /**
     * Sets the override first, because the name, cogwheel items and media buttons all read
     * getEffectiveGroupKey.
     */
    private fun onGroupSelected(groupKey: String) {
        viewModel.setGroupKeyOverride(groupKey)

        updateGroupName()
        setupCogwheel()
        updateMediaButtons()
    }

    /**
     * Scoped to this fragment; its args drive edit or create mode throughout.
     */
    private val viewModel: PostOnWallViewModel by viewModels()

    /**
     * Maps the throwable to a user message, logs it, shows it, and restores the loader, inputs and
     * menu that showLoader changed.
     */
    private fun showError(throwable: Throwable) {
        val message = postSubmitErrorMapper.mapErrorMessage(throwable)

        Timber.e(throwable)
        snackbars.showSnackbarNow(message)

        loader.visibility = View.GONE
        setMediaButtonsEnabled(true)
        setToolbarMenuEnabled(true)
    }

    /**
     * Built at construction. Retry resubmits through createPost, rebuilding the options from the
     * current text and settings; remove deletes the item and then re-evaluates the media buttons.
     */
    private val attachmentPreviewAdapter = createAttachmentPreviewAdapter(
        onRetry = { createPost() },
        onRemove = { item ->
            viewModel.removeAttachment(item)
            updateMediaButtons()
        },
    )

    private fun updateMediaButtons() {
        // With fewer than 5 items both buttons are enabled and tinted with the theme's
        // "post_tint"; with 5 or more they are disabled and given a fixed colour. For example, 4
        // items enable them and 5 disable them.
        if (attachmentPreviewAdapter.itemCount < 5) {
            with(addFromCamera) {
                isEnabled = true
                setColorFilter(themeFromFragment().getColor("post_tint"))
            }
            with(addFromGallery) {
                isEnabled = true
                setColorFilter(themeFromFragment().getColor("post_tint"))
            }
        } else {
            val disabledColor = ContextCompat.getColor(requireActivity(), R.color.f)
            with(addFromCamera) {
                isEnabled = false
                setColorFilter(disabledColor)
            }
            with(addFromGallery) {
                isEnabled = false
                setColorFilter(disabledColor)
            }
        }
    }

    private fun selectFiles() {
        // A single pick is accepted only when it is a file with a non-blank name; anything else is
        // ignored.
        pickFiles.single { file ->
            if (file.isFile && file.name.isNullOrBlank().not()) {
                val filePreviewItem = AttachmentPreviewItem.File(fileUri = file.uri.toString())
                viewModel.setAttachments(listOf(filePreviewItem))
            }
        }
    }

    private fun selectPhotos() {
        // If the view model reports the image limit, a message is shown and nothing is added.
        // Otherwise more than 5 picks show the same message and only the first 5 are kept, then
        // invalid entries are dropped. For example, 7 picks with one blank name among the first 5
        // give a message and 4 Image items.
        pickPhotos.multiple { files ->
            if (viewModel.hasReachedImageLimit()) {
                snackbars.showSnackbarNow(getString(R.string.H0))
            } else {
                if (files.size > 5) {
                    snackbars.showSnackbarNow(getString(R.string.H0))
                }
                val filePreviewItems = files.take(5).mapNotNull { file ->
                    file.takeIf { it.isFile && !it.name.isNullOrBlank() }
                        ?.let {
                            AttachmentPreviewItem.Image(fileUri = file.uri.toString())
                        }
                }
                viewModel.setAttachments(filePreviewItems)
            }
        }
    }

    private fun selectVideo() {
        // Same acceptance rule as selectFiles, producing a Video item.
        pickVideo.single { file ->
            if (file.isFile && file.name.isNullOrBlank().not()) {
                val filePreviewItem = AttachmentPreviewItem.Video(fileUri = file.uri.toString())
                viewModel.setAttachments(listOf(filePreviewItem))
            }
        }
    }

    /**
     * Only one of the two ids exists, depending on mode; the safe call skips the missing item.
     */
    private fun setToolbarMenuEnabled(enable: Boolean) {
        appBar.menu.findItem(R.id.P8)?.isEnabled = enable
        appBar.menu.findItem(R.id.t8)?.isEnabled = enable
    }

    /**
     * Edit mode adds the visible update item and a hidden item with an icon. Because of the let,
     * the returned item is the hidden one, not the update item. Create mode adds and returns the
     * create item.
     */
    private fun setupToolbar(): MenuItem {
        appBar.title = when {
            viewModel.isEditing() -> getString(R.string.j0)
            else -> getString(R.string.R)
        }
        appBar.subtitle = null
        appBar.logo = null

        val itemMenu = when {
            viewModel.isEditing() -> appBar.menu.add(
                0,
                R.id.P8,
                1,
                R.string.S4
            ).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
                icon = null
                isVisible = true
                setOnMenuItemClickListener(::onUpdateMenuClick)
            }.let {
                appBar.menu.add(
                    0,
                    R.id.l7,
                    0,
                    R.string.T4
                ).apply {
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    setIcon(R.drawable.l)
                    isVisible = false
                }
            }

            else -> {
                appBar.menu.add(
                    0,
                    R.id.t8,
                    1,
                    R.string.a4
                ).apply {
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
                    icon = null
                    isVisible = true
                    setOnMenuItemClickListener(::onCreateMenuClick)
                }
            }
        }

        return itemMenu
    }

    fun onUpdateMenuClick(item: MenuItem): Boolean {
        updatePost()
        return true
    }

    fun onCreateMenuClick(item: MenuItem): Boolean {
        createPost()
        return true
    }

    private fun setupAddGifButton() {
        addGifButton.visibility = View.GONE
        if (appRepository.isGifUploadEnabled()) {
            addGifButton.visibility = View.VISIBLE
            addGifButton.setOnClickListener(::onAddGifClick)
        }
    }

    fun onAddGifClick(view: View) {
        // Any existing attachment requires confirmation before the GIF picker opens; confirming
        // starts it through onGifReplaceConfirmed.
        val attachments = viewModel.stateLive.value?.attachments.orEmpty()
            .filterIsInstance<AttachmentPreviewItem>()

        if (attachments.isNotEmpty()) {
            DialogHelper.showInfoDialog(
                requireActivity(),
                getString(R.string.m6),
                getString(R.string.n6),
                getString(R.string.C4),
                null,
                DialogInterface.OnClickListener(::onGifReplaceConfirmed),
                null
            )
        } else {
            startGifActivity()
        }
    }

    fun onGifReplaceConfirmed(dialog: DialogInterface, option: Int) {
        startGifActivity()
    }

    /**
     * Reads the same inputs as updatePost, using editableText. Unlike updatePost it does not call
     * showLoader; the loader appears only once the state carries uploadProgress.
     */
    private fun createPost() {
        val groupKey = viewModel.getEffectiveGroupKey()
        val messageParams = postMessageText.editableText.toString()
        val isSharingDisabled = isSharingDisabled()
        val isSubscriberOnly = isSubscriberOnly()

        val options = CreatePostOptions(
            groupKey = groupKey,
            content = messageParams,
            scheduledAt = schedulePostView.scheduleDateLiveData.value,
            mentions = selectedIds.map { it.toString() },
            subscriberOnly = isSubscriberOnly,
            sharingDisabled = isSharingDisabled
        )

        viewModel.createPost(options)
    }

    /**
     * Creates two dialogs, each registered under its own tag, and routes each selection to its
     * matching action by that tag; items a dialog was not created with fall to Unit.
     */
    private fun createMediaPickerDialogs() {
        addFromCameraDialog = mediaPickerManager.create(
            SHOW_ADD_FROM_CAMERA_DIALOG_TAG,
            EnumSet.of(
                MediaPickerDialog.Item.TAKE_PHOTO,
                MediaPickerDialog.Item.TAKE_VIDEO
            )
        )
        mediaPickerManager.onItemSelected(SHOW_ADD_FROM_CAMERA_DIALOG_TAG) { item ->
            when (item) {
                MediaPickerDialog.Item.TAKE_PHOTO -> takePhoto()
                MediaPickerDialog.Item.TAKE_VIDEO -> takeVideo()
                else -> Unit
            }
        }

        addFromGalleryDialog = mediaPickerManager.create(
            SHOW_ADD_FROM_GALLERY_DIALOG_TAG,
            EnumSet.of(
                MediaPickerDialog.Item.GALLERY_PHOTOS,
                MediaPickerDialog.Item.GALLERY_VIDEOS,
                MediaPickerDialog.Item.SELECT_FILES
            )
        )
        mediaPickerManager.onItemSelected(SHOW_ADD_FROM_GALLERY_DIALOG_TAG) { item ->
            when (item) {
                MediaPickerDialog.Item.GALLERY_PHOTOS -> selectPhotos()
                MediaPickerDialog.Item.GALLERY_VIDEOS -> selectVideo()
                MediaPickerDialog.Item.SELECT_FILES -> selectFiles()
                else -> Unit
            }
        }
    }

    /**
     * Publishes the effective group key under "on_post_change" for any listener registered for
     * that fragment result key.
     */
    private fun publishPostChange() {
        val options = bundleOf("group_key" to viewModel.getEffectiveGroupKey())
        setFragmentResult("on_post_change", options)
    }

    companion object {
        private const val SHOW_ADD_FROM_CAMERA_DIALOG_TAG = "PostOnWallFragment#showAddFromCameraDialog"
        private const val SHOW_ADD_FROM_GALLERY_DIALOG_TAG = "PostOnWallFragment#showAddFromGalleryDialog"
        private const val COGWHEEL_OPTIONS_DIALOG_TAG = "COGWHEEL_OPTIONS_DIALOG"
        /**
         * Item keys queried from cogwheelOptions by isSharingDisabled and isSubscriberOnly.
         */
        private const val COGWHEEL_ITEM_SHARING_DISABLED = "COGWHEEL_ITEM_SHARING_DISABLED"
        private const val COGWHEEL_ITEM_SUBSCRIBER_ONLY = "COGWHEEL_ITEM_SUBSCRIBER_ONLY"

        /**
         * Stores the args under "internal_args" and merges in the reveal coordinates from
         * CircularReveal.createArguments.
         */
        fun createArguments(args: PostOnWallViewModel.Args) = bundleOf(
            "internal_args" to args
        ).apply {
            putAll(CircularReveal.createArguments(args.revealX, args.revealY))
        }
    }
}
