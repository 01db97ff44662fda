/*
 * Runs the comments screen for a post or file. It builds a CommentsFragmentV2VM and binds that
 * view model's live data and subjects to a CommentEndlessList, to WallFeedNavigation and to
 * paywall and edit navigation. It also embeds an AddCommentsFragmentV2 child that writes new
 * comments. onViewCreated wires the list and all subscriptions, and a true loadingState then
 * triggers setupAddCommentFragment, which registers the child with the view model and listens to
 * the child's publishSubject. Subscriptions are grouped by SubscriberScope plus the trash
 * container: VIEW and trash are cleared in onDestroyView and CREATE in onDestroy. Back presses go
 * to the child first and otherwise fall through to the activity.
 */
package uk.co.valroro.domain.post

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.widgets.list.ViewModelWrap
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.deeplink.ButtonNavigation
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.logger.captureException
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.comments.CommentsRepositoryV2
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2
import uk.co.valroro.disciple.core.repository.posts.WallPost
import uk.co.valroro.disciple.core.repository.posts.cache.PostsV2Cache
import uk.co.valroro.disciple.databinding.ActivityCommentsV2Binding
import uk.co.valroro.domain.post.adapter.CommentEndlessList
import uk.co.valroro.domain.wall.addpost.PostOnWallNavigation
import uk.co.valroro.domain.wall.controller.WallFeedNavigation
import uk.co.valroro.feature.account.ui.ensureFragmentEmailConfirmed
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.post.ui.PostOnWallViewModel
import uk.co.valroro.fragment.WithWallNavigation
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.heptic.Heptic
import uk.co.valroro.kernel.FieldObserver
import uk.co.valroro.kernel.SubscriberScope
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.kernel.messages.attachMessagePipeHandler
import uk.co.valroro.kernel.nonNullObserver
import uk.co.valroro.kernel.observeField
import uk.co.valroro.kernel.subscribeField
import uk.co.valroro.kernel.subscribeNonNullField
import uk.co.valroro.kernel.subscription.SubscriptionVM
import uk.co.valroro.kernel.subscription.SubscriptionVMEvents
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.model.AssetType
import uk.co.valroro.view.hideKeyboardFromFragment

@AndroidEntryPoint
class CommentsFragmentV2: Hilt_CommentsFragmentV2(R.layout.d), FieldObserver, RequestTrash,
    WithWallNavigation {

    companion object {
        /**
         * The keys written here must match the ones read by the lazy properties postId, commentId,
         * title and commentType. The comment type is stored by its enum name and read back with
         * valueOf, so renaming a CommentType constant breaks existing arguments.
         */
        fun createArguments(
            postId: Long,
            commentId: String? = null,
            scrollToCommentsSection: Boolean = false,
            title: String? = null,
            commentType: CommentType,
        ): Bundle {
            val args = Bundle()
            args.putLong("ID", postId)
            args.putString("COMMENT_ID", commentId)
            args.putBoolean("scrollToCommentsSection", scrollToCommentsSection)
            args.putString("title", title)
            args.putString("type", commentType.name)
            return args
        }

    }

    @Inject
    lateinit var commentsRepository: CommentsRepositoryV2
    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var deepLinkExecutor: DeepLinkExecutor
    @Inject
    lateinit var appRepository: AppRepository
    @Inject
    lateinit var discipleEventBus: DiscipleEventBus
    @Inject
    lateinit var postsCache: PostsV2Cache
    @Inject
    lateinit var subscriptionVM: SubscriptionVM
    @Inject
    lateinit var analyticsClient: AnalyticsClient
    @Inject
    lateinit var paywallNavigationFactory: PaywallNavigation.Factory
    /**
     * Not injected; onCreate builds it from the factory, so any launch before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paywallNavigation: PaywallNavigation
    @Inject
    lateinit var heptic: Heptic
    @Inject
    lateinit var buttonNavigation: ButtonNavigation
    /**
     * Assigned in onViewCreated and passed to every navigation call made from subscribeToFields.
     */
    private lateinit var navigationHandler: NavigationHandler
    @Inject
    lateinit var postOnWallNavigation: PostOnWallNavigation

    /**
     * Computed on every read, so each access calls attachMessagePipeHandler again with the current
     * binding; it is read only inside onViewCreated, while the view exists.
     */
    private val messagePipeHandler
        get() = attachMessagePipeHandler(binding.coordinatorLayout, activity?.findViewById<View>(android.R.id.content))

    /**
     * Exists only while the view does: created in onViewCreated and set to null in onDestroyView.
     */
    private var commentList: CommentEndlessList? = null
    /**
     * Set by setupAddCommentFragment, either to a child already in childFragmentManager or to a
     * newly created one.
     */
    private var addCommentsFragment: AddCommentsFragmentV2? = null
    @Inject lateinit var postsRepository: PostsRepositoryV2

    /**
     * Holds the view-bound Rx subscriptions (postDeleted and the child's publishSubject);
     * clearTrash empties it in onDestroyView.
     */
    override val trash = CompositeDisposable()

    /**
     * Subscriptions keyed by scope: VIEW entries are cleared in onDestroyView and CREATE entries
     * in onDestroy.
     */
    override val disposables: MutableMap<SubscriberScope, CompositeDisposable> = mutableMapOf()

    /**
     * Returning the view's owner makes field observers registered through FieldObserver follow the
     * view lifetime instead of the fragment's.
     */
    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    /** The comments screen's view model; the add-comment child fragment posts into it. */
    val commentsViewModel: CommentsFragmentV2VM get() = vm
    private val postId by lazy { requireArguments().getLong("ID", 0L) }
    /**
     * The sentinel "-1" is treated like a missing id, so the view model then receives null and has
     * no target comment.
     */
    private val commentId by lazy { requireArguments().getString("COMMENT_ID", null).takeUnless{ it == "-1" } }
    private val title by lazy { requireArguments().getString("title", "") }
    /**
     * A missing type falls back to POST; an unknown name makes valueOf throw
     * IllegalArgumentException.
     */
    private val commentType by lazy { CommentType.valueOf(requireArguments().getString("type", "POST")) }

    /**
     * Valid only between onViewCreated and onDestroyView.
     */
    private val binding by viewBinding { ActivityCommentsV2Binding.bind(it) }
    /**
     * ViewModelProvider runs the factory only when no view model is stored yet, so the arguments
     * and threadedCommentsEnabled flag captured here persist across configuration changes. The
     * anonymous repository forwards every PostsRepositoryV2 call to postsRepository, except
     * createLike and deleteLike, which also write the new like state into commentsRepository.
     */
    private val vm: CommentsFragmentV2VM by lazy {
        ViewModelProvider(this, BaseViewModelFactory {CommentsFragmentV2VM(
            requireContext().applicationContext as Application,
            analyticsClient,
            postsCache,
            heptic,
            discipleEventBus,
            object: PostsRepositoryV2 by postsRepository {
                // doOnSuccess runs only after the like succeeds, so a failed call leaves
                // commentsRepository unchanged.
                override fun createLike(postId: String): Single<WallPost> {
                    return postsRepository.createLike(postId).doOnSuccess {
                        commentsRepository.updatePostLike(postId, true)
                    }
                }

                override fun deleteLike(postId: String): Single<WallPost> {
                    return postsRepository.deleteLike(postId).doOnSuccess {
                        commentsRepository.updatePostLike(postId, false)
                    }
                }
            },
            accountRepository,
            commentsRepository,
            this@CommentsFragmentV2.postId,
            appRepository.appFeatures().threadedCommentsEnabled(),
            commentType,
            commentId,
            true,
            subscriptionVM = subscriptionVM
        ) }).get(CommentsFragmentV2VM::class.java)
    }

    /**
     * Reads vm, so the first access also creates the view model; its VIEW subscriptions are
     * cleared in onDestroyView.
     */
    override val wallFeedNavigation: WallFeedNavigation by lazy {
        WallFeedNavigation(this, vm.feedController, vm, deepLinkExecutor, accountRepository, buttonNavigation)
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Hand the back press to the activity when nothing in this fragment consumed it
            if (!onBackPressed()) {
                // Disabling before re-dispatching stops this callback from receiving the same
                // press again and recursing. Nothing in this class re-enables it afterwards; only
                // onCreate sets it to true.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // add "onBackPressedCallback" to requireActivity.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        onBackPressedCallback.isEnabled = true
        // Built in onCreate so it exists before any paywall launch from the view's subscriptions.
        paywallNavigation = paywallNavigationFactory.forFragment(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        clearSubscriptions(SubscriberScope.CREATE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached and commentList dropped; onViewCreated builds a fresh list the
        // next time.
        binding.comments.adapter = null
        commentList = null
        wallFeedNavigation.clearSubscriptions(SubscriberScope.VIEW)
        // Stops the view model from referring to a child fragment that belongs to the destroyed
        // view.
        vm.setCommunicationApi(null)
        clearSubscriptions(SubscriberScope.VIEW)
        clearTrash()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, in addition to the call at the end of onViewCreated.
        vm.loadInitialComments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setTitle(title)

            // The view model's wall state replaces the argument title, and a null value restores
            // the argument title.
            vm.wallStateLiveData.observe(viewLifecycleOwner) { value ->
                toolbar.setTitle(value ?: title)
            }

            // The list observes the view lifecycle, so it receives that lifecycle's events until
            // the view is destroyed.
            commentList = CommentEndlessList().also {
                viewLifecycleOwner.lifecycle.addObserver(it)
            }

            navigationHandler = NavigationHandler.create(requireActivity())

            comments.layoutManager = LinearLayoutManager(view.context)
            comments.adapter = commentList
            // Events raised by list items are sent to the view model.
            commentList?.messagePipe = vm

            messagePipeHandler.observe(this@CommentsFragmentV2, vm)

            subscribeToFields(navigationHandler)

            vm.subscriptionState.observe(viewLifecycleOwner) { handleSubscriptionEvent(it) }

            wallFeedNavigation.onViewCreated(this@CommentsFragmentV2)

            // Opens the post editor in EDIT mode. A null group becomes an empty key. The reveal
            // point is the anchor's x and y, with y moved up by the dimension p; for example,
            // anchor [120, 800] and p = 56px give revealY 744.
            subscribeField(SubscriberScope.VIEW, vm.feedController.postEditEvents, { data ->
                data.postContent.let {
                    postOnWallNavigation.navigate(
                        this@CommentsFragmentV2,
                        data = PostOnWallViewModel.Args(
                            postText = it,
                            actionType = PostOnWallViewModel.ActionType.EDIT,
                            groupKey = data.postGroup ?: "",
                            postId = data.postId,
                            oneFeed = false,
                            revealX = data.anchor[0],
                            revealY = data.anchor[1] - resources.getDimension(R.dimen.p).toInt(),
                            mentions = data.mentions.map { mention -> mention.userId },
                            scheduledAt = data.scheduledAt
                        )
                    )
                }
            },
                vm
            )
            // A deleted post leaves this screen. observeOn moves the pop onto the main thread, and
            // an error is logged and ends the subscription.
            vm.feedController.postDeleted.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = {
                captureException(CommentsFragmentV2::class, it, "CommentsFragment#postDeleted")
            }) {
                findNavController().popBackStack()
            }.addTo(trash)

            // The spinner is turned off by loadingLiveData through loadingStateChange, not here.
            swipeRefresh.setOnRefreshListener { vm.onCommentsChanged() }
            vm.loadInitialComments()
        }
    }

    /**
     * Opens the paywall for the plans this post requires; a successful purchase reloads the
     * comments.
     */
    private fun openPaywallWithComments(post: WallPost) {
        paywallNavigation.launch(
            args = PaywallNavigation.Args(subscriptions = post.requiredPlans),
        ) { result ->
            if (result is PaywallNavigation.Result.Success) {
                vm.onCommentsChanged()
            }
        }
    }

    /**
     * Only SubscriptionDialog and ConfirmEmailDialog are handled; any other event is ignored.
     * After a successful purchase, comments reload before the event's own navigation runs.
     */
    private fun handleSubscriptionEvent(event: SubscriptionVMEvents) {
        if (event is SubscriptionVMEvents.SubscriptionDialog) {
            paywallNavigation.launch(
                args = PaywallNavigation.Args(
                    PaywallNavigation.SourceType.POST_DETAIL_VIEW,
                    PaywallNavigation.SourceId.POST,
                    event.requiredSubscriptions
                )
            ) { result ->
                if (result is PaywallNavigation.Result.Success) {
                    vm.onCommentsChanged()
                    event.navigate()
                }
            }
        } else if (event is SubscriptionVMEvents.ConfirmEmailDialog) {
            ensureFragmentEmailConfirmed()
        }
    }

    private fun loadingStateChange(enable: Boolean) {
        binding.swipeRefresh.isRefreshing = enable
    }

    /**
     * Returns true only if the add-comment child consumed the press. Otherwise it hides the
     * keyboard and returns false, so the callback hands the press to the activity.
     */
    fun onBackPressed(): Boolean {
        var interceptBackPressed = false
        addCommentsFragment?.let {
            if (it.onBackPressed()) {
                interceptBackPressed = true
            }
        }

        if (!interceptBackPressed) {
            hideKeyboardFromFragment()
        }

        return interceptBackPressed
    }

    /**
     * When consume() yields null, no scroll happens.
     */
    private fun observerHighlightCommment(event: SingleUseEvent<String?>) {
        event.consume()?.let {
            observerScrollToComment(it)
        }
    }

    /**
     * Offset 0 puts the target at the top edge; for example, index 7 scrolls so item 7 is the
     * first visible row. The fallback 0 applies when commentList is null or when indexOfId yields
     * null.
     */
    private fun observerScrollToComment(commentId: String) {
        val layoutManager = binding.comments.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(commentList?.indexOfId(commentId) ?: 0, 0)
        }
    }

    /**
     * Only ViewModelWrap items reach the list; any other element type in data.comments is dropped.
     */
    private fun refreshList(data: UIReadyListData) {
        commentList?.updateList(data.comments.filterIsInstance<ViewModelWrap>(), false)
    }

    private fun subscribeToFields(handler: NavigationHandler) {
        observeField(vm.elementsLiveData, nonNullObserver { refreshList(it) })
        observeField(vm.loadingLiveData, nonNullObserver { loadingStateChange(it) })
        // The !! assertions in these handlers throw if a subject emits null.
        subscribeField(SubscriberScope.VIEW, vm.commentWidgetController.getHashTagClicks(), { title ->
            wallFeedNavigation.openHashTag(handler, requireActivity(), title!!)
        }, vm)
        subscribeField(SubscriberScope.VIEW, vm.commentWidgetController.getUserIds(), { id ->
            wallFeedNavigation.openUserProfile(handler, id!!)
        }, vm)
        subscribeField(SubscriberScope.VIEW, vm.commentWidgetController.getLinkClicks(), {
            wallFeedNavigation.openExternalLink(it!!)
        }, vm)
        subscribeField(SubscriberScope.VIEW, vm.commentWidgetController.getImageSelected(), {
            wallFeedNavigation.showImageGallery(handler, it!!)
        }, vm)
        subscribeField(SubscriberScope.VIEW, vm.commentWidgetController.getVideoSelected(), {
            wallFeedNavigation.playVideo(handler, it!!)
        }, vm)
        subscribeField(SubscriberScope.VIEW, vm.commentWidgetController.getGifClicks(), {
            wallFeedNavigation.showGif(handler, it!!)
        }, vm)
        // A comment selected in the list (its body or "more" tapped) is scrolled into view.
        subscribeField(SubscriberScope.VIEW, vm.commentWidgetController.getCommentIds(), {
            observerScrollToComment(it.toString())
        }, vm)
        // An expand request moves focus to the comment input of the add-comment child.
        subscribeField(SubscriberScope.VIEW, vm.expandSubject, {
            onSubmitRequested()
        }, vm)
        subscribeNonNullField(SubscriberScope.VIEW, vm.highlightSubject, { observerScrollToComment(it) }, vm)
        observeField(vm.highlightedCommentEvent, nonNullObserver { observerHighlightCommment(it) })
        // This can fire more than once; setupAddCommentFragment reuses an existing child instead
        // of adding another.
        observeField(vm.loadingState) {
            if (it == true) setupAddCommentFragment()
        }
        // A post whose comments need a subscription opens the paywall for that post.
        subscribeNonNullField(SubscriberScope.VIEW, vm.feedController.paywallComments, { openPaywallWithComments(it) }, vm)
    }

    private fun onSubmitRequested() {
        addCommentsFragment?.focusCommentInput()
    }

    private fun setupAddCommentFragment() {
        // The child is added only when the activity is present and not finishing, state is not yet
        // saved, and this fragment is attached; committing a transaction after state is saved
        // would throw IllegalStateException.
        if (this.activity != null && this.activity?.isFinishing != true
            && this.isStateSaved == false && this.isAdded
        ) {
            // Reuses a child that the fragment manager restored after recreation, so no duplicate
            // is added.
            addCommentsFragment = childFragmentManager.findFragmentById(R.id.u2) as AddCommentsFragmentV2?
            if (addCommentsFragment == null) {
                // POST maps to posts; every other comment type maps to files.
                val postType = if (commentType == CommentType.POST) AssetType.posts else AssetType.files
                addCommentsFragment = AddCommentsFragmentV2.newInstance(postId, postType)
                // commit() runs asynchronously, but the instance is already held, so it can be
                // registered with the view model right away.
                childFragmentManager.beginTransaction()
                    .replace(R.id.u2, addCommentsFragment!!, AddCommentsFragmentV2::class.java.simpleName).commit()
            }
            vm.setCommunicationApi(addCommentsFragment)

            // Each value the child publishes is passed through toString() as an id, and that id's
            // pending state is reset to false in the view model.
            addCommentsFragment?.publishSubject?.observeOn(AndroidSchedulers.mainThread())?.subscribeBy(onError = {
                captureException(CommentsFragmentV2::class, it, "CommentsFragment#resetEditComment")
            }) {
                vm.setPendingState(it.toString(), false)
            }?.addTo(trash)
        }
    }
}
