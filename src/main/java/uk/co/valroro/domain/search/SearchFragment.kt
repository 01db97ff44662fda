/*
 * Runs a search screen. Text typed in the toolbar search view goes to SearchFragmentVM, and the
 * fragment observes four of its streams: searchResults, errorEvents, followedHashtags and
 * postsEnabled. These switch between a progress bar and the list, fill two adapters and set the
 * query hint. Taps on results are tracked on the view model, except group taps and see-all-posts,
 * and then sent to NavigationHandler. Paid articles first pass through an in-app purchase dialog
 * or a paywall, and a successful payment retries the pending search.
 */
package uk.co.valroro.domain.search

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.hashtags.model.HashtagItem
import uk.co.valroro.disciple.databinding.ActivitySearchMainBinding
import uk.co.valroro.feature.archive.domain.ArchiveItem
import uk.co.valroro.feature.folder.iap.ui.BuyInAppProductDialogExt
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.forFragment
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent
import uk.co.valroro.lib.design.appbar.SearchToolbar
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.view.hideKeyboard

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment() {

    private val viewModel: SearchFragmentVM by viewModels()

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var navigationHandler: NavigationHandler

    private val paywallNavigation = forFragment()

    private val binding: ActivitySearchMainBinding by viewBinding(ActivitySearchMainBinding::bind)

    /**
     * Both adapters are built when the fragment is constructed, but their lambdas only read
     * viewModel and navigationHandler when a row is tapped, which is after injection has filled
     * the lateinit fields.
     */
    private val hashtagFollowingAdapter = HashtagFollowingAdapter(
        onUnfollow = { item ->
            viewModel.unfollowHashtag(item)
        },
        onClick = { item ->
            navigationHandler.openWall(item.text)
        }
    )

    private val searchAdapter = AdapterSearch(
        hashtagClick = { item -> hashtagClick(item) },
        groupClick = { group -> groupClick(group) },
        memberClick = { friend -> memberClick(friend) },
        articleClick = { item -> articleClick(item) },
        seeAllMembersClick = { seeAllMembersClick() },
        seeAllArticlesClick = { seeAllArticlesClick() },
        seeAllPosts = { seeAllPosts() }
    )

    private fun memberClick(friend: Friend) {
        viewModel.trackMemberClick(friend.id)
        // The second argument is the signed-in user's id, or null when latestUserInstance()
        // returns null.
        navigationHandler.openAccountOrFriend(friend.id.toLong(), accountRepository.latestUserInstance()?.id?.toLong())
    }

    private fun articleClick(item: ArchiveItem) {
        viewModel.trackArticleClick(item.id)
        // A free article opens at once. After an in-app purchase only the pending search is
        // retried and the article is not opened. After a successful subscription paywall the
        // search is retried and the article is also opened.
        when (val status = item.premiumStatus) {
            ArchiveItem.PremiumStatus.Free -> openArticle(item)
            is ArchiveItem.PremiumStatus.InAppPurchase -> {
                with(BuyInAppProductDialogExt) {
                    buyInAppProductDialog(status.productName, onSuccess = {
                        viewModel.retryPendingSearch()
                    })
                }
            }
            is ArchiveItem.PremiumStatus.Subscription -> {
                // The callback acts only on Success, so any other paywall result does nothing.
                paywallNavigation.launch(PaywallNavigation.Args(subscriptions = status.requiredPlans)) { result ->
                    if (result is PaywallNavigation.Result.Success) {
                        viewModel.retryPendingSearch()
                        openArticle(item)
                    }
                }
            }
        }
    }

    private fun groupClick(group: Group) {
        navigationHandler.openWall(group.key)
    }

    private fun hashtagClick(item: HashtagItem) {
        viewModel.trackHashtagClick(item.text)
        navigationHandler.openWall(item.text)
    }

    private fun openArticle(item: ArchiveItem) {
        // Requires item.file to be non-null, because the !! throws NullPointerException otherwise.
        navigationHandler.openArticle(item.file!!.id, true, item.name, item.file!!.displayUrl)
    }

    private fun seeAllArticlesClick() {
        viewModel.trackArticleViewAll()
        // The view-all screen receives the current query, which may be null, together with the
        // view model's sessionId.
        navigationHandler.openSearchArticles(query = viewModel.query.value, sessionId = viewModel.sessionId)
    }

    private fun seeAllMembersClick() {
        viewModel.trackMemberViewAll()
        navigationHandler.openSearchMembers(query = viewModel.query.value, sessionId = viewModel.sessionId)
    }

    private fun seeAllPosts() {
        // When there is no query yet, this returns without navigating, unlike the two view-all
        // handlers, which pass a null query on.
        navigationHandler.openSearchResults(viewModel.query.value ?: return)
    }

    override fun getLayoutResId() = R.layout.q

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progressBar: ProgressBar = view.findViewById(R.id.S8)
        // Search results come first, and the followed-hashtag section follows below them in the
        // same list.
        binding.recyclerView.adapter = ConcatAdapter(searchAdapter, hashtagFollowingAdapter)
        val snackbars = Snackbars(view)
        // A null value is ignored. Loading shows the progress bar and hides the list. Ready hides
        // the keyboard, shows the list and replaces the adapter contents. Any other success state
        // leaves the views unchanged. A failure hides both views and shows an error snackbar.
        viewModel.searchResults.observe(viewLifecycleOwner) { it ->
            it?.fold(
                onSuccess = {
                    if (it == SearchFragmentVM.SearchState.Loading) {
                        progressBar.visibility = View.VISIBLE
                        recyclerView?.visibility = View.GONE
                    } else if (it is SearchFragmentVM.SearchState.Ready) {
                        hideKeyboard(view)
                        progressBar.visibility = View.GONE
                        recyclerView?.visibility = View.VISIBLE
                        searchAdapter.setList(EndlessList.Ready(it.items))
                    }
                },
                onFailure = {
                    progressBar.visibility = View.GONE
                    recyclerView?.visibility = View.GONE
                    snackbars.showErrorSnackbar(it)
                }
            )
        }
        viewModel.errorEvents.observe(viewLifecycleOwner) { snackbars.showErrorSnackbar(it) }
        viewModel.followedHashtags.observe(viewLifecycleOwner) {
            // The whole followed list is wrapped in one Collection item, so the adapter always
            // gets exactly one entry, and a null list becomes an empty collection.
            hashtagFollowingAdapter.submitList(listOf(HashtagItem.Collection(it.orEmpty())))
        }
        // The stored query, or an empty string when there is none, is passed to onQueryChanged
        // again and written into the search view before the listener is attached.
        val query = viewModel.query.value ?: ""
        viewModel.onQueryChanged(query)
        val searchView = SearchToolbar.maybeAddSearchView(binding.toolbar, R.id.V9)
        // Passing false sets the text without submitting it, and because the listener is attached
        // afterwards, setting the text does not trigger it.
        searchView.setQuery(query, false)
        // Both a submit and every text change call onQueryChanged, so each keystroke reaches the
        // view model, and returning true marks the event as handled.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(newText: String?): Boolean {
                viewModel.onQueryChanged(newText)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.onQueryChanged(newText)
                return true
            }
        })
        // The hint switches between two strings depending on whether postsEnabled is true or
        // false.
        viewModel.postsEnabled.observe(viewLifecycleOwner) { postsEnabled ->
            val message = when (postsEnabled) {
                true -> getString(R.string.c5)
                false -> getString(R.string.h5)
            }
            searchView.queryHint = message
        }
    }

    override fun onPause() {
        super.onPause()
        // Sends the current query value, which may be null, to the view model again whenever the
        // fragment pauses.
        viewModel.onQueryChanged(viewModel.query.value)
    }

    companion object {
    }
}
