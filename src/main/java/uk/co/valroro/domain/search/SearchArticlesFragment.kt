/*
 * A fragment for searching articles: each text change or submit in the toolbar search view sends a
 * non-null query to the view model, and every result list it publishes replaces the adapter's
 * contents as a ready list. Tapping a result records the click, then opens a free article
 * directly, shows a purchase dialog for an in-app item, or launches a paywall for a subscription
 * item. Load-more requests show a loading state and ask the view model for the next page.
 * navigationHandler is only set in onViewCreated, so clicks rely on the view having been created
 * first.
 */
package uk.co.valroro.domain.search

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.databinding.ActivitySearchMainBinding
import uk.co.valroro.feature.archive.domain.ArchiveItem
import uk.co.valroro.feature.folder.iap.ui.BuyInAppProductDialogExt
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.forFragment
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.lib.design.appbar.SearchToolbar

@AndroidEntryPoint
class SearchArticlesFragment : Hilt_SearchArticlesFragment() {

    private val viewModel: SearchArticlesViewModel by viewModels()

    private val binding by viewBinding(ActivitySearchMainBinding::bind)
    private lateinit var navigationHandler: NavigationHandler
    private val paywallNavigation = forFragment()

    /**
     * The adapter hands each tapped item back to articleClick.
     */
    private val adapter = AdapterArticlesSearch(::articleClick)

    /**
     * The click is tracked before branching, so every tap is counted even if a purchase or paywall
     * is later cancelled.
     */
    private fun articleClick(item: ArchiveItem) {
        viewModel.trackArticleClick(item.id)
        when (val premiumStatus = item.premiumStatus) {
            ArchiveItem.PremiumStatus.Free -> {
                openArticle(item)
            }
            is ArchiveItem.PremiumStatus.InAppPurchase -> {
                // A successful purchase only calls retry to reload results; unlike the
                // subscription branch, the article is not opened here.
                with(BuyInAppProductDialogExt) {
                    buyInAppProductDialog(
                        premiumStatus.productName,
                        onSuccess = viewModel::retry
                    )
                }
            }
            is ArchiveItem.PremiumStatus.Subscription -> {
                val args = PaywallNavigation.Args(
                    sourceType = PaywallNavigation.SourceType.FOLDER,
                    sourceId = PaywallNavigation.SourceId.FOLDER,
                    subscriptions = premiumStatus.requiredPlans
                )
                // On paywall success the results are reloaded through retry and the article is
                // opened at once with isUnlocked set to true.
                paywallNavigation.launch(args) { result ->
                    if (result is PaywallNavigation.Result.Success) {
                        viewModel.retry()
                        openArticle(item)
                    }
                }
            }
        }
    }

    private fun openArticle(item: ArchiveItem) {
        // Items without a file are ignored with no feedback.
        val file = item.file ?: return
        navigationHandler.openArticle(
            fileId = file.id,
            isUnlocked = true,
            articleNameForInAppRating = item.name,
            screenUrl = file.displayUrl
        )
    }

    private fun search(query: String?) {
        // A null query from the search view is dropped, but an empty string is still passed on.
        query?.let { viewModel.search(it) }
    }

    override fun getLayoutResId() = R.layout.q

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationHandler = NavigationHandler.create(requireActivity())

        binding.recyclerView.adapter = adapter
        val searchView = SearchToolbar.maybeAddSearchView(binding.toolbar, R.id.V9)
        searchView.queryHint = getString(R.string.Y4)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                search(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                search(query)
                return true
            }
        })
        // Re-runs the query held by the view model, so results come back when the view is
        // recreated.
        search(viewModel.queryLiveData.value)

        viewModel.resultsLiveData.observe(viewLifecycleOwner) {
            adapter.setList(EndlessList.Ready(it))
        }
    }

    override fun onLoadMore() {
        // Skips the request while a page is already loading, before the list is ready, or when
        // there is no query, so pages are not requested twice.
        if (!adapter.isLoading() && !adapter.isNotReady() && viewModel.hasQuery) {
            // The current items stay visible while the loading state is shown.
            adapter.setList(EndlessList.Loading(adapter.list.list))
            viewModel.loadNextPage()
        }
    }

    companion object {
        fun createArgs(query: String?, sessionId: String): Bundle {
            return Bundle().apply {
                putString("ARG_QUERY", query)
                putString("ARG_SESSION_ID", sessionId)
            }
        }
    }
}
