/*
 * Builds RecyclerView adapters that react to the paging load state of one PagingDataAdapter. Each
 * builder creates a ConcreteStateAdapter from a layout factory and a predicate on LoadState. It
 * then registers a listener on the paging adapter that pushes the chosen LoadState into that
 * adapter on every change. The loading and error builders watch either the refresh state or the
 * append state, and the empty builder combines both with the item count.
 */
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
            pagingDataAdapter.addLoadStateListener { loadStates ->
                this@apply.loadState = loadState(loadStates)
            }
        }

    fun onInitialLoading(layoutFactory: LayoutFactory): LoadStateAdapter<*> = whenLoadStateFlow(layoutFactory, { it.refresh }) { it is LoadState.Loading }
    fun onAppendLoading(layoutFactory: LayoutFactory): LoadStateAdapter<*> = whenLoadStateFlow(layoutFactory, { it.append }) { it is LoadState.Loading }

    fun onInitialError(layoutFactory: LayoutFactory): LoadStateAdapter<*> = whenLoadStateFlow(layoutFactory, { it.refresh }) { it is LoadState.Error }
    fun onAppendError(layoutFactory: LayoutFactory): LoadStateAdapter<*> = whenLoadStateFlow(layoutFactory, { it.append }) { it is LoadState.Error }

    fun onEmpty(layoutFactory: LayoutFactory): LoadStateAdapter<*> = ConcreteStateAdapter(
        { it is LoadState.NotLoading && it.endOfPaginationReached && pagingDataAdapter.itemCount == 0 },
        layoutFactory
    ).apply {
        // Only a loading refresh, or a settled refresh with finished appends, updates the state;
        // any other combination keeps the last value. For example, refresh NotLoading with append
        // at endOfPaginationReached and 0 items matches the predicate.
        pagingDataAdapter.addLoadStateListener { loadStates ->
            when {
                loadStates.refresh is LoadState.Loading -> loadState = loadStates.refresh
                loadStates.refresh is LoadState.NotLoading && loadStates.append.endOfPaginationReached -> loadState = loadStates.append
            }
        }
    }
}
