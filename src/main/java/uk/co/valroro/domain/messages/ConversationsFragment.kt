/*
 * Shows the user's conversation list with friend-request rows, paging and pull-to-refresh, and
 * sends taps to a chat, a friend-request action or a new-message entry point. The fragment
 * observes LiveData from ViewModelMessages: list updates fill the adapter and toggle the empty
 * view, and request events chain into creating a conversation or reloading. Friend data decides
 * what the new-message button does. Resuming or refreshing reloads both conversations and friends,
 * and paging stops once the adapter's loading flag is set.
 */
package uk.co.valroro.domain.messages

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.conversation.model.Conversation
import uk.co.valroro.disciple.core.repository.conversation.model.ConversationListItem
import uk.co.valroro.disciple.databinding.FragmentFmConversationsBinding
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.kernel.ext.BaseViewModelFactory

@AndroidEntryPoint
class ConversationsFragment : Hilt_ConversationsFragment() {
    override fun getLayoutResId(): Int = R.layout.fragment_fm_conversations
    @Inject internal lateinit var viewModelProvider: Provider<ViewModelMessages>
    @Inject internal lateinit var accountRepository: AccountRepository
    /**
     * The first callback ignores its second argument and opens the tapped conversation; the second
     * passes the friend and an action id on to onRequestClicked.
     */
    private val adapter = AdapterConversations({ item, _ -> openConversation(item) }, { friend,info ->
        onRequestClicked(friend, info) })
    private val binding: FragmentFmConversationsBinding by viewBinding(FragmentFmConversationsBinding::bind)
    private val viewModel by lazy {
        // Built lazily through the injected Provider, so it is created on first access.
        ViewModelProvider(this, BaseViewModelFactory { viewModelProvider.get() })[ViewModelMessages::class.java]
    }

    private fun openConversation(item: Conversation) {
        // The conversation is marked read and the adapter reset before the chat opens, with the
        // numeric id widened to Long.
        item.markAsRead()
        adapter.reset()
        NavigationHandler.create(requireActivity()).openChat(item.id.toLong(), item.othersText.toString())
    }

    private fun onRequestClicked(friend: Friend, actionResId: Int) {
        // Action ids 2, 3 and 4 accept, ignore or open the friend's account; any other id does
        // nothing.
        when (actionResId) {
            2 -> viewModel.acceptRequest(friend.id)
            3 -> viewModel.ignoreRequest(friend.id)
            4 -> NavigationHandler.create(requireActivity()).startFriendAccountActivity(friend.id.toLong())
        }
    }

    private fun showMenuAt(view: View) {
        // Centre in parent coordinates, e.g. x=100 and width=56 give 128, truncated to Int below.
        val viewCenterX = view.x + view.width / 2
        val viewCenterY = view.y + view.height / 2
        NavigationHandler.create(requireActivity()).openCircularReveal(viewCenterX.toInt(), viewCenterY.toInt())
    }

    private fun showNewConversationDialog() {
        val context = requireView().context
        val view = View.inflate(context, R.layout.fragment_add_new_message, null)
        val dialog = AlertDialog.Builder(context).setView(view).create()
        view.findViewById<View>(R.id.cancel_text).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The account id is only set when a user instance exists; otherwise the adapter keeps its
        // default.
        accountRepository.latestUserInstance()?.id?.let { adapter.accountId = it }
        recyclerView?.adapter = adapter

        viewModel.conversations.observe(viewLifecycleOwner) {
            adapter.setList(it)
            // Only a Ready list updates the paging flag, the empty view and the refresh indicator.
            if (it is EndlessList.Ready) {
                // loading becomes true when there is no next page, which makes onLoadMore stop
                // requesting.
                adapter.loading = !viewModel.hasConversationsNextPage()
                binding.emptyContainer.visibility = if (adapter.itemCount == 0 || it.list.isEmpty()) View.VISIBLE else View.GONE
                refreshing = false
            }
        }

        viewModel.conversationsError.observe(viewLifecycleOwner) {
            // On error the list is replaced with an empty Ready list and refreshing stops.
            adapter.setList(EndlessList.Ready(emptyList()))
            refreshing = false
        }

        viewModel.acceptRequestEvent.observe(viewLifecycleOwner) {
            // Accepting a request creates a conversation with that friend, passing the friend id
            // as a string temporary id.
            it.consume()?.let { friendId -> viewModel.createConversation(listOf(friendId), friendId.toString()) }
        }

        viewModel.createConversationEvent.observe(viewLifecycleOwner) { ev ->
            ev?.consume()?.let {
                // The payload is cast to a conversation and the temporary id sent from the accept
                // handler; a matching placeholder row is removed before the chat opens.
                val pair = it as Pair<Conversation, String>
                val (conversation, tempId) = pair
                val oldData = adapter.findItemById(tempId) as ConversationListItem?
                if (oldData != null) viewModel.removeConversation(oldData)
                NavigationHandler.create(requireActivity()).openChat(conversation.id.toLong(), conversation.othersText.toString())
            }
        }

        viewModel.ignoreRequestEvent.observe(viewLifecycleOwner) {
            it.consume()?.let { onRefresh() }
        }

        viewModel.friendsData.observe(viewLifecycleOwner) { friends ->
            val clickHandler = View.OnClickListener { clicked ->
                if (friends.list.isEmpty()) showNewConversationDialog() else showMenuAt(clicked)
            }
            binding.floatingButton.setOnClickListener(clickHandler)
            binding.subtitleText.setOnClickListener(clickHandler)
        }

        viewModel.acceptRequestError.observe(viewLifecycleOwner) { adapter.reset() }
        viewModel.ignoreRequestError.observe(viewLifecycleOwner) { adapter.reset() }

        binding.floatingButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_new_message, null))
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume.
        onRefresh()
    }

    override fun onRefresh() {
        super.onRefresh()
        viewModel.loadConversations()
        viewModel.loadFriends()
    }

    override fun onLoadMore() {
        // Set when the last page has loaded.
        if (adapter.loading) return
        viewModel.loadConversationsNextPage()
    }
}
