/*
 * Shows one conversation's message thread, with member avatars in the toolbar, a message input
 * and, for party conversations, menu actions to view members or leave. onCreate asks the view
 * model to load the conversation named by the "ID" argument. Once the view exists, observers on
 * the view model's conversation, messages and send-error streams drive the UI. Each conversation
 * delivered sets menu visibility, avatars and title, then requests messages; each message list
 * refills the adapter, hides progress and marks its first message read. Leaving a party goes
 * through a confirmation dialog and a one-shot result event.
 */
package uk.co.valroro.domain.messages

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.repository.conversation.model.Conversation
import uk.co.valroro.disciple.core.repository.conversation.model.ConversationMessage
import uk.co.valroro.disciple.databinding.FragmentMessagesChatBinding
import uk.co.valroro.fragment.BaseRecyclerFragment2
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent
import uk.co.valroro.lib.design.appbar.ToolbarExt
import uk.co.valroro.lib.dialog.R as DialogR
import uk.co.valroro.lib.dialog.createFragmentThemedDialog
import uk.co.valroro.ui.Snackbars

/**
 * Abstract; the concrete Hilt-injected fragment is the nested EntryPoint class.
 */
abstract class ChatFragment : BaseRecyclerFragment2() {

    /**
     * Injected by Hilt before onCreate runs, which first reads the lazy viewModel through this
     * provider.
     */
    @Inject
    lateinit var viewModelProvider: Provider<ViewModelMessages>

    private val navigationHandler by lazy { NavigationHandler.create(requireActivity()) }

    /**
     * The provider is used only when no ViewModelMessages exists yet for this fragment, so the
     * instance survives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory(viewModelProvider::get))
            .get(ViewModelMessages::class.java)
    }
    private val binding by viewBinding(FragmentMessagesChatBinding::bind)
    private lateinit var adapter: AdapterChatMessages

    private var conversation: Conversation? = null
    private lateinit var snackbars: Snackbars
    /**
     * Set from the id of the first message in each list received; nothing else in this fragment
     * reads it.
     */
    private var conversationId = 0L
    private var conversationName = ""

    /**
     * Reads the argument on every access; requireArguments throws if the fragment was created
     * without a bundle from createArguments.
     */
    private val chatId: Long
        get() = requireArguments().getLong("ID")

    override fun getLayoutResId() = R.layout.a0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts before any view exists, and the result reaches the UI only through the
        // conversation observer set up in onViewCreated.
        viewModel.loadConversation(chatId)
        conversationName = requireArguments().getString("NAME", "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view's lifecycle has ended, so the binding delegate is done: the input is bound from
        // the view, which is still set here.
        FragmentMessagesChatBinding.bind(requireView()).inputWidget.release()
    }

    /**
     * Registered only when a party conversation arrives, so the exit result is observed only in
     * party chats. A new observer is added each time such a conversation is delivered.
     */
    private fun observeExitConversation() {
        val snackbars = Snackbars(requireActivity())
        viewModel.exitConversationEvent.observeSingleEvent(viewLifecycleOwner) { result ->
            if (result.isFailure) {
                snackbars.showSnackbarNow(getString(R.string.v0))
            } else {
                // Pops the back stack up to and including E7, then navigates to E7 again.
                findNavController().navigate(
                    R.id.E7,
                    null,
                    NavOptions.Builder().setPopUpTo(R.id.E7, true).build()
                )
            }
        }
    }

    /**
     * Only view type 4 acts, opening the author's profile; clicks on any other type are ignored.
     */
    private fun onChatMessageClicked(message: ConversationMessage, viewType: Int) {
        when (viewType) {
            4 -> {
                navigationHandler.startFriendAccountActivity(
                    message.author.id.toLong(),
                    false,
                    message.author.displayName
                )
            }
        }
    }

    /**
     * Party chats open the member list and return true. One-to-one chats open the other user's
     * profile and return false even though they navigated.
     */
    private fun openMembersOrFriend(): Boolean {
        val conv = conversation ?: return false
        return if (conv.isParty) {
            navigationHandler.openConversationMembers(conv.others.map { it.user })
            true
        } else {
            val other = conv.other
            navigationHandler.startFriendAccountActivity(
                other.user.id.toLong(),
                false,
                other.user.displayName
            )
            false
        }
    }

    /**
     * Runs on every conversation emission, so each one reloads the messages and resets the avatar
     * and title views before setting them again.
     */
    private fun updateConversation(conv: Conversation) {
        conversation = conv

        adapter.isCompact = conv.isParty
        viewModel.loadMessages(viewModel.currentConversationId.toString())

        // Marks the conversation's last message read, whether or not it is in the loaded page.
        viewModel.markAsRead(conv.lastMessage)

        binding.titleText.isVisible = false
        binding.imageViewEnd.isVisible = false

        conv.self?.user?.let { user ->
            GlideImageDisplayer2.displayAvatar(user.avatar, binding.imageViewStart)
        }

        if (conv.others.isNotEmpty()) {
            val other = conv.others[0]
            GlideImageDisplayer2.displayAvatar(other.user.avatar, binding.imageViewMiddle)
        }

        // Exactly two others: the start, middle and end avatars show self and both others.
        if (conv.others.size == 2) {
            GlideImageDisplayer2.displayAvatar(conv.others[1].user.avatar, binding.imageViewEnd)
            binding.titleText.isVisible = false
            binding.imageViewEnd.isVisible = true
        }

        // With three or more others, the end avatar is replaced by a count of extra members. For
        // example, five memberships give "+3", because self and the first other already have
        // avatars.
        if (conv.others.size > 2) {
            binding.titleText.isVisible = true
            binding.imageViewEnd.isVisible = false
            // self and the first other member already have an avatar
            binding.titleText.text = "+" + (conv.memberships.size - 2)
        }

        setToolbarTitle(conv.othersText.toString())

        // Locked conversations get a hint string; otherwise the hint is set to null.
        viewModel.messageInputWidget.setHint(conv.takeIf { it.locked }?.run {
            getString(R.string.e1)
        })

    }

    /**
     * The title view is looked up each time, so its click listener is set again whenever the title
     * changes.
     */
    private fun setToolbarTitle(text: String) {
        binding.toolbar.apply {
            this.title = text
            this.subtitle = null
            this.logo = null
            ToolbarExt.getTitleView(this)?.setOnClickListener {
                openMembersOrFriend()
            }
        }
    }

    //region UI Actions
    private fun onPartyConversationReady() {
        observeExitConversation()
        setMenuItemsVisible(true)
    }

    /**
     * Asks the view model to pause and then reloads messages, showing the progress bar until the
     * reload arrives.
     */
    override fun onPause() {
        super.onPause()
        viewModel.onPause()
        onRefresh()
    }

    /**
     * Both items start hidden, and the conversation observer later shows them only for party
     * chats.
     */
    private fun addMenuItems() = with(binding.toolbar) {
        menu.add(Menu.NONE, R.id.o7, Menu.NONE, R.string.g5).also { menuItem ->
            menuItem.isVisible = false
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            menuItem.setOnMenuItemClickListener {
                openMembersOrFriend()
                true
            }
        }
        menu.add(Menu.NONE, R.id.g7, Menu.NONE, R.string.M0).also { menuItem ->
            menuItem.isVisible = false
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            menuItem.setOnMenuItemClickListener {
                createFragmentThemedDialog {
                    it.title = getString(R.string.L0)
                    it.message = getString(R.string.O0)
                    it.positiveLabel = getString(R.string.N0)
                    it.negativeLabel = getString(DialogR.string.cancel)
                    // The exit call's outcome arrives through exitConversationEvent, observed in
                    // observeExitConversation.
                    it.positiveAction {
                        viewModel.exitConversation2(chatId)
                    }
                }.show()
                true
            }
        }
    }
    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        snackbars = Snackbars(view)

        // The adapter asks the view model whether each message is the current user's and reports
        // clicks with the item's view type.
        adapter = AdapterChatMessages(viewModel::isCurrentUser, ::onChatMessageClicked)

        recyclerView?.let { rv ->
            rv.adapter = adapter
        }

        // LiveData delivers only once the view lifecycle is started, which is after addMenuItems
        // below has added the items this callback shows or hides.
        viewModel.conversation.observe(viewLifecycleOwner) { conv ->
            if (conv.isParty) {
                onPartyConversationReady()
            } else {
                setMenuItemsVisible(false)
            }
            updateConversation(conv)
        }

        viewModel.sendError.observe(viewLifecycleOwner) { showError(it) }

        viewModel.messages.observe(viewLifecycleOwner, ::updateMessages)

        binding.inputWidget.bind(this, viewModel.messageInputWidget)

        addMenuItems()

        setToolbarTitle(conversationName)
    }

    /**
     * The cast assumes the snackbar's view sits in a CoordinatorLayout; any other parent would
     * throw ClassCastException.
     */
    private fun showError(e: Throwable) {
        snackbars.showErrorSnackbar(e)?.let { snackbar ->
            val snackbarView = snackbar.view
            val layoutParams = snackbarView.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.gravity = Gravity.TOP
            snackbarView.layoutParams = layoutParams
        }
    }

    /**
     * findItem returns null for an item that is missing, and the safe call then skips it.
     */
    private fun setMenuItemsVisible(visible: Boolean) {
        binding.toolbar.menu.apply {
            findItem(R.id.o7)?.isVisible = visible
            findItem(R.id.g7)?.isVisible = visible
        }
    }

    /**
     * The empty-state card is shown only when the received page has no messages.
     */
    private fun updateMessages(list: EndlessList<ConversationMessage>) {
        if (list.list.isNotEmpty()) {
            conversationId = (list.list[0] as ConversationMessage).id.toLong()
            binding.card.isVisible = false
        } else {
            binding.card.isVisible = true
        }

        adapter.setList(list)

        setRefreshingState(false)
        setProgressVisible(false)

        // With the reversed layout below, index 0 is drawn at the bottom of the list, and that
        // message is marked read.
        val message = list.list.firstOrNull() as ConversationMessage?
        message?.let { viewModel.markAsRead(message) }
    }

    //region RecyclerView
    override fun createLayoutManager() = LinearLayoutManager(context).apply {
        // Item 0 sits at the bottom and the list grows upward, so onLoadMore fires as the user
        // scrolls toward older items.
        reverseLayout = true
    }

    /**
     * Skips the request while the adapter reports a load in progress, so repeated scroll callbacks
     * do not ask for the same page twice.
     */
    override fun onLoadMore() {
        if (adapter.isLoading()) {
            return
        }
        viewModel.loadMessagesNextPage()
    }

    /**
     * The progress bar is hidden again in updateMessages when the new list arrives.
     */
    override fun onRefresh() {
        setProgressVisible(true)

        viewModel.loadMessages(viewModel.currentConversationId.toString())
    }
    //endregion

    private fun setProgressVisible(visible: Boolean) {
        binding.progressBar.isVisible = visible
    }

    companion object {
        /**
         * NAME is stored only when non-null; onCreate then falls back to an empty title.
         */
        fun createArguments(id: Long, name: String?) = bundleOf(
            "ID" to id,
        ).apply {
            if (name != null) {
                putString("NAME", name)
            }
        }
    }

    /**
     * The concrete fragment that Hilt injects; instances should be created from this class, not
     * from ChatFragment.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_ChatFragment_EntryPoint()
}
