/*
 * Builds LayoutFactory instances for ConcreteStateAdapter rows: an empty-page message, a loading
 * row and an error row with a retry button. Each one inflates its view binding in
 * createViewHolder. In bind, each sets the row's height to the size given when the factory was
 * made, and bind runs each time the row is shown for a load state.
 */
package uk.co.valroro.feature.lms.ui.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.updateLayoutParams
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.lms.databinding.EmptyFullPageBinding
import uk.co.valroro.feature.lms.databinding.ListCourseErrorBinding
import uk.co.valroro.feature.lms.databinding.ListCourseLoadingBinding
import uk.co.valroro.feature.lms.ui.paging.ConcreteStateAdapter.LayoutFactory

internal class LayoutFactories {

  fun emptyBindingLayout(
    @StringRes layout: Int,
    emptySize: Int
  ): LayoutFactory = object : LayoutFactory {
    override fun bind(holder: RecyclerView.ViewHolder, loadState: LoadState) {
      holder.itemView.updateLayoutParams {
        height = emptySize
      }
    }

    override fun createViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
      val binding = EmptyFullPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      // The message text comes from the string resource passed as layout and is set once, at
      // creation.
      binding.message.setText(layout)
      return NoOpViewHolder(binding.root)
    }
  }

  fun loadingLayout(loadingSize: Int): LayoutFactory =
    object : LayoutFactory {
      override fun bind(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        holder.itemView.updateLayoutParams {
          height = loadingSize
        }
      }

      override fun createViewHolder(
        parent: ViewGroup,
        loadState: LoadState
      ): RecyclerView.ViewHolder {
        val binding = ListCourseLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NoOpViewHolder(binding.root)
      }
    }

  /**
   * errorSize is applied directly as the layout height, so it is in pixels or a LayoutParams
   * constant.
   */
  fun retryOnErrorLayout(
    adapter: PagingDataAdapter<*, *>,
    errorSize: Int
  ): LayoutFactory =
    object : LayoutFactory {
      // Holds the binding last inflated by createViewHolder so that bind can reach the message
      // text; it stays null until a holder is created.
      private var binding: ListCourseErrorBinding? = null

      override fun bind(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        holder.itemView.updateLayoutParams {
          height = errorSize
        }
        // An error state shows its throwable's message; any other state clears the text.
        binding?.messageText?.text = when (loadState) {
          is LoadState.Error -> loadState.error.message
          else -> ""
        }
      }

      override fun createViewHolder(
        parent: ViewGroup,
        loadState: LoadState
      ): RecyclerView.ViewHolder {
        val errorBinding = ListCourseErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding = errorBinding
        // The retry button calls retry on the paging adapter that was passed in when the factory was
        // made.
        errorBinding.retryButton.setOnClickListener { adapter.retry() }
        return NoOpViewHolder(errorBinding.root)
      }
    }
}
