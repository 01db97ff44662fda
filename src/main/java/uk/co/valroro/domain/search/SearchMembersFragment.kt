/*
 * Runs a people search screen: text changes and submits from the toolbar search view go through
 * updateQuery, which keeps the text and asks the view model to search. The view model's LiveData
 * list is wrapped in EndlessList.Ready and given to the adapter, replacing the whole list on each
 * emission. Tapping a member first records an analytics click in the view model, then navigates
 * using the member's id and the current user's id. The starting query comes from the arguments in
 * onCreate and is searched once the view exists and the observer is registered.
 */
package uk.co.valroro.domain.search

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.databinding.ActivitySearchMainBinding
import uk.co.valroro.domain.search.SearchMembersViewModel.Companion.ARG_QUERY
import uk.co.valroro.domain.search.SearchMembersViewModel.Companion.ARG_SESSION_ID
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.lib.design.appbar.SearchToolbar

@AndroidEntryPoint
internal class SearchMembersFragment : Hilt_SearchMembersFragment() {

    companion object {
        /**
         * The query may be null; onCreate turns a missing query into an empty string. Both values
         * also reach the view model's SavedStateHandle as default arguments, which is where it
         * reads the session id.
         */
        fun createArguments(query: String?, sessionId: String): Bundle {
            return Bundle().apply {
                putString(ARG_QUERY, query)
                putString(ARG_SESSION_ID, sessionId)
            }
        }
    }

    private val viewModel: SearchMembersViewModel by viewModels()

    private val binding by viewBinding(ActivitySearchMainBinding::bind)

    @Inject
    lateinit var accountRepository: AccountRepository

    override fun getLayoutResId() = R.layout.q

    private var query: String = ""

    val adapter = AdapterMembersSearch(memberClick = this::memberClick)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no query argument this becomes "", so onViewCreated still runs a search with empty
        // text.
        query = arguments?.getString(ARG_QUERY).orEmpty()
    }

    private fun memberClick(friend: Friend) {
        viewModel.trackMemberClick(friend.id)
        openMember(friend)
    }

    private fun openMember(friend: Friend) {
        // Both ids are parsed with toLong, so friend ids must be numeric strings. The current user
        // id is passed as null when no user instance exists.
        NavigationHandler.create(requireActivity()).openAccountOrFriend(
            friend.id.toLong(),
            accountRepository.latestUserInstance()?.id?.toLong()
        )
    }

    private fun updateQuery(query: String?) {
        // Null text is ignored, keeping the previous query and leaving the results as they are.
        query ?: return
        this.query = query
        viewModel.searchMembers(query)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter

        val actionSearch = SearchToolbar.maybeAddSearchView(binding.toolbar, R.id.V9)
        actionSearch.apply {
            queryHint = getString(R.string.i5)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Every keystroke starts a new search; the view model cancels the previous
                    // one.
                    updateQuery(newText)
                    return true
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    updateQuery(query)
                    return true
                }
            })
        }

        viewModel.membersLiveData.observe(viewLifecycleOwner) { adapter.setList(EndlessList.Ready(it)) }

        // This must come after the observer is attached so the result reaches the adapter. It uses
        // the value read from the arguments in onCreate, not the text the view model last saved.
        updateQuery(query)
    }
}
