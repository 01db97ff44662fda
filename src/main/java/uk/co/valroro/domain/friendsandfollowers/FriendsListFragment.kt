/*
 * Abstract base of a Hilt-injected fragment that shows one tab of a followers/following pager: a
 * paged list of friends and a header with add-friend and cancel-request buttons. All data and
 * actions go through a FriendsPagerActivityVM scoped to the parent fragment, so sibling tabs share
 * one instance. The tab kind is read from the arguments in onCreate. It then picks the row layout,
 * which LiveData to observe, and which load calls refresh and paging make. A button click hides
 * both buttons and shows a spinner; the request and cancel results arriving through LiveData then
 * restore the header or update a row, and failures open a dialog or a snackbar.
 */
package uk.co.valroro.domain.friendsandfollowers

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.friendaccount.SendRequestError
import uk.co.valroro.fragment.BaseRecyclerFragment2
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.ui.Snackbars

abstract class FriendsListFragment : BaseRecyclerFragment2() {

    /**
     * First used in onViewCreated, after Hilt has injected viewModelProvider. Scoping to the
     * parent fragment gives every tab the same view model, and the factory only calls the Provider
     * when that store has none yet.
     */
    private val parentViewModel by lazy {
        ViewModelProvider(
            requireParentFragment(),
            BaseViewModelFactory { viewModelProvider.get() }
        )[FriendsPagerActivityVM::class.java]
    }

    /**
     * Stays null when the fragment has no arguments, and every switch on it then falls to its else
     * branch.
     */
    private var friendsListType: FriendsListType? = null

    @Inject lateinit var appRepository: AppRepository
    @Inject lateinit var viewModelProvider: Provider<FriendsPagerActivityVM>
    @Inject lateinit var friendRequestDialog: FriendRequestDialog

    private lateinit var adapter: FriendsListAdapter
    private lateinit var contentLayout: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var addFriendButton: View
    private lateinit var cancelRequestButton: View
    private lateinit var emptyMessage: TextView

    /**
     * newInstance builds this subclass because its Hilt-generated base is what injects the
     * lateinit fields above.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_FriendsListFragment_EntryPoint()

    companion object {

        fun newInstance(friendsListType: FriendsListType): FriendsListFragment =
            EntryPoint().apply {
                val args = Bundle()
                // Stored as the ordinal, so reordering FriendsListType would send saved arguments
                // to the other tab.
                args.putInt("LIST_TYPE", friendsListType.ordinal)
                arguments = args
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            val ordinal = args.getInt("LIST_TYPE")
            // A missing key reads as 0, which is FOLLOWERS. A stored number outside the enum, for
            // example 2 with the two current constants, makes values()[ordinal] throw.
            friendsListType = FriendsListType.values()[ordinal]
        }
    }

    private fun friendSelected(friend: Friend, position: Int) {
        // 2 cancels the friend request, 3 opens the friend's profile
        when (position) {
            2 -> parentViewModel.cancelFriendRequest(friend.id.toLong())
            // When the view model has no latest user id, the tap does nothing.
            3 -> parentViewModel.getLatestUserId()?.let {
                NavigationHandler
                    .create(requireActivity())
                    .openAccountOrFriend(friend.id.toLong(), it)
            }
        }
    }

    private fun getLayoutRes(): Int {
        // This is the row layout handed to the adapter; the fragment's own layout comes from
        // getLayoutResId.
        return when (friendsListType) {
            FriendsListType.FOLLOWERS -> R.layout.G
            FriendsListType.FOLLOWING -> R.layout.H
            else -> uk.co.valroro.lib.legacy.pagination.R.layout.a
            // WARNING! nobody should be null here!
        }
    }

    private fun showRequestError(e: Throwable) {
        when (e) {
            is SendRequestError -> {
                val errorCode = e.code
                // Code NONE shows nothing at all.
                if (errorCode != SendRequestError.Code.NONE) {
                    friendRequestDialog.create(
                        this@FriendsListFragment,
                        errorCode
                    ) {
                        // This runs as the dialog's callback. Only IGNORED goes on to the main
                        // activity; other codes do nothing more here.
                        if (errorCode == SendRequestError.Code.IGNORED) {
                            NavigationHandler
                                .create(requireActivity())
                                .startMainActivity(null)
                        }
                    }
                        .show()
                }
            }

            else -> {
                // Any throwable other than SendRequestError gets a generic error snackbar.
                Snackbars(requireActivity()).showErrorSnackbar(e)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun applyList(list: EndlessList<Friend>) {
        // Any list arrival ends the pull-to-refresh spinner.
        setRefreshingState(false)

        // An Error list is shown as Ready with the same items, so rows already loaded stay
        // visible, and the parent view model is told about the failure instead.
        val uiList = if (list is EndlessList.Error<*>) {
            parentViewModel.onErrorOccurred()
            EndlessList.Ready(list.list)
        } else list

        // The cast is unchecked because list.list loses its element type through the star
        // projection.
        adapter.setList(uiList as EndlessList<Friend>)
    }

    /**
     * A userId equal to the viewed profile's id updates the header buttons: NO_RELATION shows Add,
     * and any other relationship shows Cancel. Any other id updates the matching row.
     */
    private fun updateRelationship(userId: String, relationship: Relationship) {
        if (parentViewModel.getUserId().toString() == userId &&
            relationship == Relationship.NO_RELATION
        ) {
            progressBar.visibility = View.GONE
            addFriendButton.visibility = View.VISIBLE
            cancelRequestButton.visibility = View.GONE
        } else if (parentViewModel.getUserId().toString() == userId) {
            progressBar.visibility = View.GONE
            addFriendButton.visibility = View.GONE
            cancelRequestButton.visibility = View.VISIBLE
        } else {
            // A row not currently in the adapter is ignored.
            val friend = adapter.findItemById(userId) as Friend? ?: return

            // The adapter's own item is mutated, then replaceItem redraws it.
            friend.relationship = relationship
            adapter.replaceItem(friend)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is built before the observers below because applyList and updateRelationship
        // use it and it is lateinit.
        adapter = FriendsListAdapter(::friendSelected, getLayoutRes(), appRepository.appFeatures().friendsAndMessagingEnabled())
        recyclerView?.adapter = adapter

        // Header views are also bound before the observers, since updateRelationship touches them
        // on the first result.
        contentLayout = view.findViewById(R.id.U5)
        progressBar = view.findViewById(R.id.W8)
        addFriendButton = view.findViewById(R.id.K)
        cancelRequestButton = view.findViewById(R.id.E1)
        emptyMessage = view.findViewById(R.id.mb)
        emptyMessage.text = resources.getString(R.string.i1, parentViewModel.getUsername())

        addFriendButton.setOnClickListener { onAddFriendClicked(it) }
        cancelRequestButton.setOnClickListener { onCancelRequestClicked(it) }

        // FOLLOWERS pairs with followingItems, loadNextFollowingPage and loadFollowings, and
        // FOLLOWING with the followed counterparts. This switch, onLoadMore and onRefresh must
        // stay in step.
        when (friendsListType) {
            FriendsListType.FOLLOWING -> parentViewModel.followedItems
            FriendsListType.FOLLOWERS -> parentViewModel.followingItems
            else -> null
            // WARNING nobody should be null here!
        }?.observe(viewLifecycleOwner) {
            // Null emissions are skipped, keeping the list already shown.
            if (it == null) return@observe
            applyList(it)
        }

        parentViewModel.errorOccurred.observe(viewLifecycleOwner) {
            // Errors reported by the parent view model only stop the refresh spinner here.
            setRefreshingState(false)
        }

        parentViewModel.friendRequestResult.observe(viewLifecycleOwner) {
            it.getOrNull()?.let { friend ->
                updateRelationship(friend.id, friend.relationship)
            }
            // On failure the header returns to the Add button, undoing the spinner from the click,
            // before the error is shown.
            it.exceptionOrNull()?.let { throwable ->
                updateRelationship(
                    parentViewModel.getUserId().toString(),
                    Relationship.NO_RELATION
                )
                showRequestError(throwable)
            }
        }

        parentViewModel.cancelFriendRequestResult.observe(viewLifecycleOwner) {
            // Success carries the friend's id. For the profile user the header shows Add;
            // otherwise that row is marked NO_RELATION.
            it.getOrNull()?.let { friendId ->
                updateRelationship(friendId.toString(), Relationship.NO_RELATION)
            }
            it.exceptionOrNull()?.let { throwable ->
                updateRelationship(
                    parentViewModel.getUserId().toString(),
                    Relationship.NO_RELATION
                )
                showRequestError(throwable)
            }
        }
    }

    private fun onAddFriendClicked(view: View) {
        addFriendButton.visibility = View.GONE
        cancelRequestButton.visibility = View.GONE
        // The spinner stays until friendRequestResult delivers success or failure.
        progressBar.visibility = View.VISIBLE

        parentViewModel.sendFriendRequest(parentViewModel.getUserId())
    }

    private fun onCancelRequestClicked(view: View) {
        addFriendButton.visibility = View.GONE
        cancelRequestButton.visibility = View.GONE
        progressBar.visibility = View.VISIBLE

        // The outcome arrives through cancelFriendRequestResult, not friendRequestResult.
        parentViewModel.cancelFriendRequest(parentViewModel.getUserId())
    }

    override fun getLayoutResId(): Int {
        // This is the whole-fragment layout, separate from the per-row layout chosen by
        // getLayoutRes.
        return R.layout.U
    }

    override fun onLoadMore() {
        // Skipped while the adapter is loading, so repeated scroll callbacks don't request the
        // same page twice.
        if (adapter.isLoading()) return
        when (friendsListType) {
            FriendsListType.FOLLOWERS -> parentViewModel.loadNextFollowingPage()
            FriendsListType.FOLLOWING -> parentViewModel.loadNextFollowedPage()
            else -> null
            // WARNING nobody should be null here!
        }
    }

    override fun onRefresh() {
        // After super, this tab's first page is requested again; applyList clears the refreshing
        // state when it arrives.
        super.onRefresh()
        when (friendsListType) {
            FriendsListType.FOLLOWERS -> parentViewModel.loadFollowings()
            FriendsListType.FOLLOWING -> parentViewModel.loadFollowers()
            else -> null
            // WARNING nobody should be null here!
        }
    }
}
