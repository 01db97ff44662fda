/*
 * Drives a GIF grid from a view model. The search field and end-of-list scrolling call trending,
 * search or loadNextPage, and each list the view model emits replaces the adapter's contents. The
 * scroll listener's loading flag is the state shared between them: it is set before each request
 * and cleared when results arrive, so only one page is requested at a time. A tap launches the
 * detail screen with a shared-element transition, and only a non-null result from there finishes
 * this activity with the GIF under EXTRA_GIF, which Contract reads back.
 */
package uk.co.valroro.feature.gif.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.gif.R
import uk.co.valroro.feature.gif.data.GifResult
import uk.co.valroro.kernel.RecyclerViewScrollListener

/**
 * The GIF picker: trending GIFs from Giphy, or the results of a search, in a grid that loads more
 * at its end. A tapped GIF opens in [GiphyDetailActivity]; the one chosen there is this screen's
 * result (see [Contract], used by [GiphyNavigation]).
 */
@AndroidEntryPoint
class GiphyActivity : Hilt_GiphyActivity() {

    /**
     * Kept in the activity's ViewModelStore, so the current list and paging survive recreation;
     * the null check at the end of onCreate relies on this.
     */
    private val viewModel: GiphyViewModel by viewModels()

    /**
     * Registered as a field initializer, before the activity is created, as
     * registerForActivityResult requires.
     */
    private val detailLauncher = registerForActivityResult(GiphyDetailActivity.Contract()) { gif ->
        // Backing out of the detail keeps the picker open.
        if (gif != null) finishWithGif(gif)
    }

    private lateinit var adapter: Adapter
    /**
     * Both are built in onCreate, and load and the results observer use scrollListener, so neither
     * may run before it.
     */
    private lateinit var scrollListener: RecyclerViewScrollListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityGiphyLayout)

        val searchField = findViewById<EditText>(R.id.giphySearchField)
        val listView = findViewById<RecyclerView>(R.id.giphyListView)
        val emptyView = findViewById<View>(R.id.giphyEmptyView)
        val loadingView = findViewById<View>(R.id.giphyLoadingView)

        // The adapter also hands back the tapped view, which openDetail uses as the shared
        // element.
        adapter = Adapter { gif, imageView -> openDetail(gif, imageView) }
        val layoutManager = GridLayoutManager(this, SPAN_COUNT)
        scrollListener = object : RecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore() {
                // One page at a time: the flag is cleared when the next list arrives.
                loading = true
                viewModel.loadNextPage()
            }
        }
        listView.layoutManager = layoutManager
        listView.adapter = adapter
        listView.addOnScrollListener(scrollListener)

        // Search and Done both run the query. Returning true consumes the action; false leaves
        // other editor actions to their default handling.
        searchField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                // The raw text is passed on; load trims it and treats a blank query as trending.
                load(searchField.text.toString())
                true
            } else {
                false
            }
        }
        // Clearing the query goes back to the trending GIFs.
        searchField.doAfterTextChanged { text -> if (text.isNullOrBlank()) load("") }

        // Observed with this activity as owner, so the views are updated only while it is started,
        // and observing stops at destroy.
        viewModel.results.observe(this) { list ->
            loadingView.isVisible = false
            adapter.setList(list)
            // An empty emitted list, such as a search with no hits, shows the empty view instead
            // of a blank grid.
            emptyView.isVisible = list.list.isEmpty()
            // Cleared only after the adapter has the new items, which re-arms onLoadMore for the
            // next page.
            scrollListener.loading = false
        }

        // A recreated activity gets the last list back from the view model.
        if (viewModel.results.value == null) {
            // Only this first load shows the spinner; the observer hides it, and later searches
            // and pages never show it again.
            loadingView.isVisible = true
            viewModel.trending()
        }
    }

    /**
     * Marks loading before the request, so scrolling while it runs cannot ask for another page of
     * the old list.
     */
    private fun load(query: String) {
        scrollListener.loading = true
        // Example: "  cats " searches "cats", while "   " shows trending.
        if (query.isBlank()) viewModel.trending() else viewModel.search(query.trim())
    }

    /**
     * The view's transitionName is used both as the animation key and in the Input, so the detail
     * image can take the same name.
     */
    private fun openDetail(gif: GifResult, imageView: View) {
        // The tapped image grows into the detail screen's image.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageView, imageView.transitionName)
        detailLauncher.launch(GiphyDetailActivity.Input(gif, imageView.transitionName), options)
    }

    /**
     * The GIF goes under EXTRA_GIF, the key that Contract.parseResult reads through readGif.
     */
    private fun finishWithGif(gif: GifResult) {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_GIF, gif))
        finish()
    }

    /**
     * An endless-list adapter with Void as its second type. It only supplies the view holder,
     * which receives the click callback.
     */
    private class Adapter(
        private val onClick: (GifResult, View) -> Unit,
    ) : BaseEndlessListAdapter2<GifResult, Void>(itemLayout = R.layout.giphyItemLayout) {
        override fun createCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<GifResult, Void> =
            GiphyViewHolder(view, onClick)
    }

    /**
     * Opens the picker; the result is the chosen GIF, or null when the picker was closed.
     */
    class Contract : ActivityResultContract<Unit, GifResult?>() {
        /**
         * The input is Unit because the picker always starts from trending results.
         */
        override fun createIntent(context: Context, input: Unit): Intent = Intent(context, GiphyActivity::class.java)

        /**
         * A cancelled picker, or an OK result without the extra, gives null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): GifResult? =
            if (resultCode == Activity.RESULT_OK) intent?.readGif() else null
    }

    companion object {
        /**
         * Shared with GiphyDetailActivity, which writes and reads the GIF under this same key in
         * both directions.
         */
        internal const val EXTRA_GIF = "GIF"
        private const val SPAN_COUNT = 2

        /**
         * API 33 and later use the typed getParcelableExtra. Older versions use the deprecated
         * untyped call, whose result takes the return type.
         */
        internal fun Intent.readGif(): GifResult? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(EXTRA_GIF, GifResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra(EXTRA_GIF)
            }
    }
}
