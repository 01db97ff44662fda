package uk.co.valroro.feature.lms.ui.paging

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import uk.co.valroro.feature.lms.ui.paging.ConcreteStateAdapter.LayoutFactory

class LoadStateAdapterFactory(
    val pagingDataAdapter: PagingDataAdapter<*, *>
) {

    // Shows the adapter when the selected load state matches the predicate
    private fun whenLoadStateFlow(
        layoutFactory: LayoutFactory,
        loadState: (CombinedLoadStates) -> LoadState,
        predicate: (LoadState) -> Boolean
    ) =
        ConcreteStateAdapter(predicate, layoutFactory).apply {
            // Each adapter made here registers its own callback on the shared pagingDataAdapter.
            pagingDataAdapter.R { loadStates ->
                this@apply.T(loadState(loadStates))
            }
        }

    fun onInitialLoading(layoutFactory: LayoutFactory): LoadStateAdapter<*> = whenLoadStateFlow(layoutFactory, { it.d() }) { it is LoadState.Loading }
    fun onAppendLoading(layoutFactory: LayoutFactory): LoadStateAdapter<*> = whenLoadStateFlow(layoutFactory, { it.a() }) { it is LoadState.Loading }

    fun onInitialError(layoutFactory: LayoutFactory): LoadStateAdapter<*> = whenLoadStateFlow(layoutFactory, { it.d() }) { it is LoadState.Error }
    fun onAppendError(layoutFactory: LayoutFactory): LoadStateAdapter<*> = whenLoadStateFlow(layoutFactory, { it.a() }) { it is LoadState.Error }

    /**
     * Shown only in the NotLoading state and when pagingDataAdapter reports a count of zero.
     */
    fun onEmpty(layoutFactory: LayoutFactory): LoadStateAdapter<*> = ConcreteStateAdapter(
        { it is LoadState.NotLoading && it.a() && pagingDataAdapter.m() == 0 },
        layoutFactory
    ).apply {
        // When neither branch matches, the adapter keeps the state it was last given.
        pagingDataAdapter.R { loadStates ->
            when {
                loadStates.d() is LoadState.Loading -> T(loadStates.d())
                loadStates.d() is LoadState.NotLoading && loadStates.a().a() -> T(loadStates.a())
            }
        }
    }
}
