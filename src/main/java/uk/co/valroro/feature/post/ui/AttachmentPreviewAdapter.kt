/*
 * Shows attachment preview items in a RecyclerView and diffs each new list with
 * AttachmentPreviewItem.ItemCallback. File items get view type 1 and a FileViewHolder inflated
 * from the file layout, and every other item gets type 0 and a MediaViewHolder from the attachment
 * layout. Both holders receive the same retry and remove callbacks. Binding passes the item at
 * each position to the holder's bind.
 */
package uk.co.valroro.feature.post.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.databinding.ListItemAttachmentBinding
import uk.co.valroro.feature.post.databinding.ListItemFileBinding

/**
 * Hides the concrete class behind the ListAdapter type and always passes a non-null retry
 * callback, although the constructor also accepts null.
 */
fun createAttachmentPreviewAdapter(
    onRetry: () -> Unit,
    onRemove: (AttachmentPreviewItem) -> Unit,
): ListAdapter<AttachmentPreviewItem, AttachmentPreviewAdapter.ViewHolder> =
    AttachmentPreviewAdapter(
        onRetry = onRetry,
        onRemove = onRemove
    )

class AttachmentPreviewAdapter(
    private val onRetry: (() -> Unit)?,
    private val onRemove: (AttachmentPreviewItem) -> Unit,
) : ListAdapter<AttachmentPreviewItem, AttachmentPreviewAdapter.ViewHolder>(AttachmentPreviewItem.ItemCallback) {

    // These numbers must match the branches in onCreateViewHolder, because any other type makes it
    // throw UnsupportedOperationException.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)){
            is AttachmentPreviewItem.File -> 1
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> MediaViewHolder(
                binding = ListItemAttachmentBinding.inflate(inflater, parent, false),
                onRetry = onRetry,
                onRemove = onRemove
            )
            1 -> FileViewHolder(
                binding = ListItemFileBinding.inflate(inflater, parent, false),
                onRetry = onRetry,
                onRemove = onRemove
            )
            else -> throw UnsupportedOperationException("we don't support item of type=$viewType")
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {}

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: AttachmentPreviewItem)
    }
}
