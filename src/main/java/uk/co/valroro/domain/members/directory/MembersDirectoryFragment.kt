/*
 * Shows members as a paginated two-column grid, fed by MembersDirectoryVM and the LiveData it
 * exposes for members, created conversations and conversation errors. Opening a profile, a chat or
 * a friend account after an error always saves filters in the view model first, then hands off to
 * NavigationHandler. The toolbar gains a filter action whose badge shows the FiltersDataSource
 * selection count, refreshed in onResume. The adapter is lateinit and read by setRefreshingState,
 * so it must be assigned before any refresh state change.
 */
package uk.co.valroro.domain.members.directory

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.databinding.ActivityMembersDirectoryBinding
import uk.co.valroro.domain.members.filters.FiltersDataSource
import uk.co.valroro.domain.members.filters.attachFiltersNavigation
import uk.co.valroro.fragment.BaseRecyclerFragment2
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.kernel.messages.MessagePipeHandlerObserver
import uk.co.valroro.kernel.messages.attachMessagePipeHandler
import uk.co.valroro.view.setViewGone

abstract class MembersDirectoryFragment : BaseRecyclerFragment2() {

    @Inject
    lateinit var viewModelProvider: Provider<MembersDirectoryVM>

    /**
     * Built lazily through a factory around the injected Provider, so it must not be touched
     * before injection has run; ViewModelProvider keeps the instance scoped to this fragment.
     */
    private val viewModel: MembersDirectoryVM by lazy {
        ViewModelProvider(this, BaseViewModelFactory(viewModelProvider::get)).get(MembersDirectoryVM::class.java)
    }

    private val binding by viewBinding(ActivityMembersDirectoryBinding::bind)

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject lateinit var navigationHandler: NavigationHandler
    @Inject lateinit var filtersDataSource: FiltersDataSource
    private lateinit var adapter: MembersDirectoryAdapter

    private val filtersNavigation = attachFiltersNavigation()
    private var messagePipeObserver: MessagePipeHandlerObserver? = null
    private var filterCountView: TextView? = null

    override fun getLayoutResId() = R.layout.k

    override fun createLayoutManager(): LinearLayoutManager {
        // Position 0 spans both columns and every later item takes one, so items 1 and 2 share the
        // second row, items 3 and 4 the third.
        return GridLayoutManager(requireContext(), 2).apply {
            orientation = GridLayoutManager.VERTICAL
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0) {
                        2
                    } else {
                        1
                    }
                }
            }
        }
    }

    override fun onLoadMore() {
        setRefreshingFlag(true)
        viewModel.loadNextPage()
    }

    override fun onRefresh() {
        setRefreshingState(true)
        viewModel.loadFirstPage()
    }

    override fun setRefreshingState(refreshing: Boolean) {
        super.setRefreshingState(refreshing)
        // Both views stay visible only while the list is empty and refreshing; for example
        // itemCount 0 with refreshing true shows them, while any item or refreshing false hides
        // them.
        binding.progressBar.setViewGone(adapter.itemCount > 0 || !refreshing)
        binding.textOne.setViewGone(adapter.itemCount > 0 || !refreshing)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = MembersDirectoryAdapter(
            onProfileClicked = { member ->
                accountRepository.latestUserInstance()?.run {
                    viewModel.saveFilters()
                    navigationHandler.openAccountOrFriend(member.friend.id.toLong(), id.toLong())
                }
            },
            onMessageClicked = { member ->
                viewModel.createConversation(member.friend.id)
            }
        )

        binding.recyclerView.adapter = adapter


        // Each page list replaces the adapter contents, ends the swipe spinner, shows textTwo only
        // for an empty list and clears the refresh state.
        viewModel.members.observe(viewLifecycleOwner) { paginator ->
            adapter.submitList(paginator)
            binding.swipeRefresh.isRefreshing = false
            binding.textTwo.setViewGone(paginator.isNotEmpty())
            setRefreshingState(false)
        }

        viewModel.conversationCreated.observe(viewLifecycleOwner) { event ->
            event.consume()?.run {
                viewModel.saveFilters()
                navigationHandler.openChat(id.toLong(), other.user.displayName)
            }
        }

        viewModel.conversationError.observe(viewLifecycleOwner) { event ->
            event.consume()?.run {
                viewModel.saveFilters()
                // The error payload is turned into a Long and used as the friend account id, so a
                // failed conversation opens that account instead.
                navigationHandler.startFriendAccountActivity(toLong(), true)
            }
        }

        messagePipeObserver = attachMessagePipeHandler(
            binding.coordinator,
            activity?.findViewById<View>(android.R.id.content)
        )

        messagePipeObserver?.observe(viewLifecycleOwner, viewModel)

        // Filters are restored and the first page requested only when the adapter holds no items
        // yet.
        if (adapter.itemCount == 0) {
            viewModel.restoreFilters()
            viewModel.loadFirstPage()
        }

        // action bar
        setupActionBar()
    }

    private fun setupActionBar() {
        binding.toolbar.run {
            setTitle(R.string.P2)
            // Adds an always-shown filter action with a custom layout; its button starts filtering
            // and its count view is kept for onResume.
            menu.add(Menu.NONE, R.id.m7, Menu.NONE, R.string.Q2)
                .apply {
                    setActionView(R.layout.u1)
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    actionView?.findViewById<View>(R.id.U9)
                        ?.setOnClickListener {
                            onFilterButtonClick(it)
                        }

                    filterCountView = actionView?.findViewById(R.id.E3)
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // The badge is shown only for a count above zero, while its text is set either way.
        filterCountView?.visibility = if (filtersDataSource.countSelectedFilters() > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        filterCountView?.text = filtersDataSource.countSelectedFilters().toString()
    }

    private fun onFilterButtonClick(view: View) {
        // Saved filters are dropped, and any later filter change reloads from the first page.
        viewModel.clearSavedFilters()
        filtersNavigation
            .setOnFilterChange {
                viewModel.loadFirstPage()
            }
    }

    /**
     * Concrete Hilt-enabled subclass, since the abstract fragment itself cannot be instantiated.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_MembersDirectoryFragment_EntryPoint()
}
