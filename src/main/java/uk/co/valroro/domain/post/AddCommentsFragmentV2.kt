/*
 * Hosts the comment composer for one post or other asset, copying the asset id and type from its
 * arguments into the view model in onCreate. When the view is created, it binds the input widget
 * to the view model, links the view model to the parent CommentsFragmentV2's view model and routes
 * event-bus upload progress to views in the host activity. Between onStart and onStop, comment ids
 * from the view model are forwarded on the main thread to publishSubject. That subscription goes
 * into the view model's trash, which onStop clears. A back press with unsaved composer content
 * opens a discard dialog instead of leaving.
 */
package uk.co.valroro.domain.post

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.LifecycleOwner
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.dialog.DialogHelper
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.domain.mentions.AtMentionWatcherFactory
import uk.co.valroro.feature.gif.ui.GiphyNavigation
import uk.co.valroro.feature.gif.ui.attachGiphyNavigation
import uk.co.valroro.feature.mediapicker.CaptureMedia
import uk.co.valroro.feature.mediapicker.PickFile
import uk.co.valroro.feature.mediapicker.createImageCapture
import uk.co.valroro.feature.mediapicker.createVideoCapture
import uk.co.valroro.feature.mediapicker.pickImage
import uk.co.valroro.feature.mediapicker.pickVideo
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.forFragment
import uk.co.valroro.fragment.IOnBackPressed
import uk.co.valroro.kernel.FieldObserver
import uk.co.valroro.kernel.SubscriberScope
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.kernel.messages.MessagePipeHandlerObserver
import uk.co.valroro.kernel.messages.attachMessagePipeHandler
import uk.co.valroro.kernel.subscribeFieldRef
import uk.co.valroro.model.AssetType
import uk.co.valroro.view.EditTextSelectable
import uk.co.valroro.view.hideKeyboardFromFragment
import uk.co.valroro.view.setViewVisible
import uk.co.valroro.view.showKeyboard
import uk.co.valroro.widgets.comment.CommentInputWidget

@AndroidEntryPoint
class AddCommentsFragmentV2 : Hilt_AddCommentsFragmentV2(),
    FieldObserver,
    RequestTrash,
    AddCommentsCommunicationApi,
    IOnBackPressed {

    /**
     * Returned as the same mutable instance by getMentions, so callers change this fragment's
     * mention state directly.
     */
    private val mentionMap = mutableMapOf<String, AutocompleteObject>()

    @Inject
    lateinit var atMentionWatcherFactory: AtMentionWatcherFactory

    @Inject
    lateinit var viewModelProvider: Provider<AddCommentFragmentV2VM>

    @Inject
    lateinit var discipleEventBus: DiscipleEventBus

    /**
     * Lazy, so the handler is attached on first access, which is the observe call in
     * onViewCreated.
     */
    private val messagePipeHandler by lazy { attachMessagePipeHandler() }
    /**
     * subscribeFieldRef registers under SubscriberScope.VIEW, and onDestroyView renews that scope.
     */
    override val disposables: MutableMap<SubscriberScope, CompositeDisposable> = mutableMapOf()

    /**
     * Returns viewLifecycleOwner, which Android only allows while a view exists, that is, between
     * onCreateView and onDestroyView.
     */
    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner
    private val paywallNavigation = forFragment()
    private lateinit var addCommentInputWidget: CommentInputWidget
    private lateinit var addCommentCommentText: EditTextSelectable
    /**
     * A PublishSubject keeps nothing for late subscribers, so anyone who subscribes through
     * newCommentSubject misses ids emitted before they subscribed.
     */
    val publishSubject = PublishSubject.create<Long>()
    private val postId: Long by lazy {
        requireArguments().getLong(ARG_ID)
    }
    /**
     * API 33 and later use the typed lookup, while older versions cast the result; a missing or
     * wrongly typed argument falls back to AssetType.comments.
     */
    private val assetType: AssetType by lazy {
        val bundle = requireArguments()
        val type = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable(ARG_ASSET_TYPE, AssetType::class.java)
        } else {
            bundle.getSerializable(ARG_ASSET_TYPE) as? AssetType
        }
        type ?: AssetType.comments
    }

    val captureMediaPrimary = createVideoCapture()
    val captureMediaSecondary = createImageCapture()
    val pickFilePrimary = pickVideo()
    val pickFileSecondary = pickImage()
    val giphyNavigation = attachGiphyNavigation()

    /**
     * Scoped to this fragment, with instances built by the injected provider; it is first accessed
     * in onCreate, after Hilt injection.
     */
    private val vm: AddCommentFragmentV2VM by lazy {
        ViewModelProvider(
            owner = this,
            factory = BaseViewModelFactory(viewModelProvider::get),
        )[AddCommentFragmentV2VM::class.java]
    }

    val newCommentSubject: PublishSubject<Long>
        get() = publishSubject

    fun getMentions(): MutableMap<String, AutocompleteObject> = mentionMap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.assetId = postId
        vm.assetType = assetType
    }

    private var rootView: View? = null

    /**
     * Looks the views up in the host activity, so nothing happens when the fragment is detached or
     * the ids are absent; only the container follows progress.show, while a bar that is found is
     * always made visible.
     */
    private fun showUploadProgress(progress: InAppEvent.CommentUploadProgress) {
        val uploadProgressLayout = activity?.findViewById<ViewGroup>(R.id.n6)
        uploadProgressLayout?.setViewVisible(progress.show)
        val uploadProgressBar = activity?.findViewById<CircleProgressBar>(R.id.W8)
        uploadProgressBar?.setProgress(progress.value)
        uploadProgressBar?.isVisible?.let {
            if (!it) uploadProgressBar.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Clears the host window's no-limits layout flag before the layout is inflated.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        return inflater.inflate(R.layout.K, container, false)
    }

    fun showDiscardDialog() {
        hideKeyboardFromFragment()
        DialogHelper.showInfoDialog(
            context = requireActivity(),
            title = getString(R.string.t),
            message = getString(R.string.s),
            positiveLabel = getString(R.string.o6),
            negativeLabel = getString(R.string.r3),
            positiveListener = { _, _ ->
                addCommentInputWidget.clearComposer()
                addCommentInputWidget.post {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            },
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lateinit widget field still refers to the released widget until the next
        // onViewCreated assigns a new one.
        addCommentInputWidget.release()
        renew(SubscriberScope.VIEW)
        rootView = null
    }

    override fun postComment(
        commentText: String?,
        commentId: String,
        imageGuid: CharSequence?,
        mentions: List<*>,
    ) {
        vm.postComment(commentText, commentId, imageGuid, mentions)
    }

    override fun onPause() {
        super.onPause()
        // Paired with attach in onResume, so the widget is attached only while the fragment is
        // resumed.
        addCommentInputWidget.detach()
    }

    override fun onStop() {
        super.onStop()
        // Ends the onStart subscription; each onStart creates a fresh one.
        vm.clearTrash()
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // Runs only while attached to an activity, so each resume starts from an empty comment
            // before the widget is reattached.
            vm.clearComment()
            addCommentInputWidget.attach(this, paywallNavigation)
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns true only when the press is consumed by the discard dialog; a fragment that is
        // not added or not visible never consumes it.
        return if (isAdded && isVisible) {
            when {
                // A postable composer or other unsaved content asks to discard.
                addCommentInputWidget.isPostable() || addCommentInputWidget.hasUnsavedContent() -> {
                    showDiscardDialog()
                    true
                }
                else -> false
            }
        } else {
            false
        }
    }

    override fun onStart() {
        super.onStart()
        vm.addToTrash(
            vm.commentSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        publishSubject.onNext(it)
                    },
                    {
                        // An error ends this subscription, so no more ids reach publishSubject
                        // until the next onStart subscribes again.
                        vm.onError(it)
                    }
                )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addCommentInputWidget = view.findViewById(R.id.U)
        addCommentCommentText = view.findViewById(R.id.S)

        messagePipeHandler.observe(viewLifecycleOwner, vm)
        addCommentInputWidget.bind(viewLifecycleOwner, vm.commentInputWidgetVM)
        // Throws if the parent is missing or is not a CommentsFragmentV2, so this fragment must be
        // nested inside one.
        vm.commentsFragmentVM = (parentFragment as CommentsFragmentV2).commentsViewModel
        subscribeFieldRef(
            this,
            SubscriberScope.VIEW,
            discipleEventBus.event,
            ::eventBusHandler,
            vm
        )
        rootView = view
        // The watcher is keyed by the post id as a string and handed to the view model, which owns
        // it from then on.
        atMentionWatcherFactory
            .create(view, addCommentCommentText, postId.toString())
            .also {
                vm.setAtMentionWatcher(it)
            }
    }

    override val trash = CompositeDisposable()

    private fun eventBusHandler(event: InAppEvent) {
        // Only CommentUploadProgress is acted on; every other event is ignored.
        when (event) {
            is InAppEvent.CommentUploadProgress -> {
                showUploadProgress(event)
            }
            else -> {}
        }
    }

    fun focusCommentInput() {
        addCommentCommentText.requestFocus()
        addCommentInputWidget.showKeyboard()
    }

    override fun configureInput(parentId: String?, commentId: Long, authorId: Long, author: String) {
        vm.configureInput(parentId, commentId, authorId, author)
    }

    companion object {
        private const val ARG_ID = "ID"
        private const val ARG_ASSET_TYPE = "ARG_ASSET_TYPE"

        /**
         * The only path shown that supplies the id and type, which the lazy postId requires
         * through requireArguments.
         */
        fun newInstance(
            postId: Long,
            assetType: AssetType,
        ): AddCommentsFragmentV2 =
            AddCommentsFragmentV2().apply {
                arguments =
                    Bundle().apply {
                        putLong(ARG_ID, postId)
                        putSerializable(ARG_ASSET_TYPE, assetType)
                    }
            }
    }
}
