/*
 * Lets the user pick friends for a new conversation. Friends come from
 * ViewModelCreateConversation's friendsLiveData into the adapter, and each picked friend becomes a
 * chip in flowLayout, tagged with the friend's id. The "next" menu item is enabled only while
 * there are chips, and tapping it sends the adapter's member ids to createConversation. The
 * conversation that comes back opens in chat. onViewCreated must assign nextButton before anything
 * calls updateNextButton.
 */
package uk.co.valroro.domain.messages

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.databinding.FragmentFmNewConversationBinding
import uk.co.valroro.fragment.attachCircularReveal
import uk.co.valroro.fragment.dismissSnackbar
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.keyboard.KeyboardOpenCloseDetector
import uk.co.valroro.network.Network
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.view.hideKeyboard

@AndroidEntryPoint
class ConversationCreateFragment : Hilt_ConversationCreateFragment() {

    @Inject
    lateinit var viewModelProvider: Provider<ViewModelCreateConversation>
    private val binding by viewBinding(FragmentFmNewConversationBinding::bind)
    private val circularReveal = attachCircularReveal()
    private lateinit var keyboardDetector: KeyboardOpenCloseDetector
    private val viewModel: ViewModelCreateConversation by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory<ViewModelCreateConversation>(viewModelProvider::get)
        ).get(
            ViewModelCreateConversation::class.java
        )
    }
    private lateinit var nextButton: MenuItem
    /**
     * The untyped callback arguments are cast to Friend and Int. onFriendClicked acts only on
     * codes 2 (add a chip) and 3 (remove one), and any other code is ignored here.
     */
    private val adapter = AdapterConversationMembers { friend, action -> onFriendClicked(friend as Friend, action as Int) }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Disabled before re-dispatching, so the dispatcher passes the back press on to the
            // next handler instead of calling this one again.
            this.isEnabled = false
            hideKeyboard(requireView())
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun getLayoutResId() = R.layout.T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the dispatcher drops it when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        onBackPressedCallback.isEnabled = true
    }

    override fun onLoadMore() {
        // A page request is skipped while the adapter reports it is still loading, so the same
        // page is not asked for twice.
        if (adapter.isLoading()) return
        viewModel.loadNextFriendsPage()
    }

    override fun onRefresh() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View{
        return super.onCreateView(inflater, container, savedInstanceState).also {
            val root = requireActivity().findViewById<View>(android.R.id.content)!!
            keyboardDetector = KeyboardOpenCloseDetector(root)
            keyboardDetector.listenForKeyboard()
        }
    }


    private fun addFriendChip(friend: Friend) {
        // A 51st pick is undone: the friend is taken back out of the adapter's members and no chip
        // is added. For example, with 50 chips shown, the next pick only shows the snackbar.
        if (binding.flowLayout.childCount >= 50) {
            adapter.removeMember(friend)
            Snackbars(requireView()).showSnackbarNow("You can select a maximum of 50 members")
            return
        }
        val newChip = LayoutInflater
            .from(binding.flowLayout.context)
            .inflate(R.layout.P1, binding.flowLayout, false)
        val closeIconView = newChip.findViewById<TextView>(R.id.K5)
        // removeFriendChip finds the chip by this tag.
        newChip.tag = friend.id
        closeIconView.text = friend.displayName
        // Tapping a chip deselects the friend in the adapter and removes the chip.
        newChip.setOnClickListener {
            adapter.removeMember(friend)
            removeFriendChip(friend)
        }
        binding.flowLayout.addView(newChip)
        updateNextButton()
    }

    private fun updateNextButton() {
        nextButton.isEnabled = if (binding.flowLayout.childCount > 0) true else false
    }

    private fun removeFriendChip(friend: Friend) {
        // Compares each child's tag with the friend id. getChildAt returns null for an index past
        // the last child, and the null-safe call makes that case count as no match.
        for (i in 0..binding.flowLayout.childCount) {
            val child = binding.flowLayout.getChildAt(i)
            if (friend.id == child?.getTag())
                binding.flowLayout.removeView(child)
        }
        updateNextButton()
    }

    private fun setLoading(value: Boolean) {
        binding.imageAvatar.visibility = if (value) View.GONE else View.VISIBLE
        binding.progressBar.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun addNextMenuItem(): MenuItem {
        // Added to the toolbar at order 1 and disabled at first; the chip methods enable it once a
        // member is picked.
        val menuItem = binding.toolbar.menu.add(Menu.NONE, R.id.M7, 1, R.string.p3)
        with(menuItem) {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            isEnabled = false
            setOnMenuItemClickListener {
                viewModel.createConversation(adapter.getMemberIds())
                true
            }
        }
        return menuItem
    }

    private fun onFriendClicked(friend: Friend, action: Int) {
        when (action) {
            2 -> addFriendChip(friend)
            3 -> removeFriendChip(friend)
        }
    }

    override fun onResume() {
        super.onResume()
        // attach runs on every resume and reset runs on every pause, so the view model is active
        // only while the screen is resumed.
        viewModel.attach()
        // The first page is asked for once the screen listens: the friends stream keeps no last value.
        if (viewModel.friendsLiveData.value == null) viewModel.loadFriends()
    }

    override fun onPause() {
        super.onPause()
        viewModel.reset()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        nextButton = addNextMenuItem()
        binding.newConversationSearch.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    val query = s.toString()
                    // Two or more characters start a search and show the spinner. An empty query
                    // reloads the full friend list, and a single character does nothing: "a" is
                    // ignored, while "ab" searches.
                    if (query.length >= 2) {
                        setLoading(true)
                        viewModel.searchFriends(query)
                    } else if (query.isEmpty()) {
                        viewModel.loadFriends()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            }
        )

        with(binding.messagesRecyclerView) {
            adapter = this@ConversationCreateFragment.adapter
        }
        viewModel.conversationLiveData.observe(
            viewLifecycleOwner,
            Observer { conversation ->
                conversation?.apply {
                    // The conversation id is converted to Long before the chat is opened.
                    NavigationHandler.from(requireActivity())
                        .openChat(this.id.toLong())
                }
            }
        )
        viewModel.errorLiveData.observe(
            viewLifecycleOwner,
            Observer { error ->
                // reset() clears the error with null when the screen pauses.
                val exception = error?.exception ?: return@Observer
                setLoading(false)
                // When offline, any snackbar is dismissed instead of showing the error.
                if (!Network.isOnline(requireActivity()))
                    dismissSnackbar()
                else
                    Snackbars(requireView()).showErrorSnackbar(exception)
            }
        )
        viewModel.friendsLiveData.observe(
            viewLifecycleOwner,
            Observer { list ->
                setLoading(false)
                // Each emitted list replaces the adapter's contents and hides the spinner. The
                // list is assumed non-null.
                adapter.setList(list!!)
            }
        )

        // Run before the chips are rebuilt so the button starts disabled when no members are kept.
        updateNextButton()
        // A recreated view starts with an empty flow layout, so the chips are rebuilt from the
        // members the adapter still holds. Each addFriendChip call re-enables the button.
        binding.flowLayout.removeAllViews()
        adapter.getMembers().forEach { addFriendChip(it) }

        circularReveal.onViewCreated(view).getEvents().observe(viewLifecycleOwner) {
            // Posted so that focus and the keyboard request run after the reveal event has been
            // handled. The keyboard is forced open on the search field.
            binding.newConversationSearch.post {
                binding.newConversationSearch.requestFocus()
                val imm = requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.newConversationSearch, InputMethodManager.SHOW_FORCED)
            }
        }
    }

    companion object
}
