/*
 * A LoadStateAdapter whose visibility rule and views are supplied from outside: a predicate
 * decides which load states get a row, and a LayoutFactory inflates and binds it.
 */
package uk.co.valroro.feature.lms.ui.paging

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

class ConcreteStateAdapter(
  private val loadStateAsItem: (LoadState) -> Boolean,
  private val layoutFactory: LayoutFactory
) : LoadStateAdapter<RecyclerView.ViewHolder>() {

  override fun displayLoadStateAsItem(loadState: LoadState): Boolean = loadStateAsItem(loadState)

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) =
    layoutFactory.bind(holder, loadState)

  override fun onCreateViewHolder(
    parent: ViewGroup,
    loadState: LoadState
  ): RecyclerView.ViewHolder = layoutFactory.createViewHolder(parent, loadState)

  interface LayoutFactory {
    // Binding does nothing by default, so a factory only needs to override it when the row changes
    // with the state.
    fun bind(holder: RecyclerView.ViewHolder, loadState: LoadState) {}
    fun createViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder
  }
}
