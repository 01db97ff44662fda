/*
 * Shows a list of strings, one per row, through the disclosure binding. Both identity and contents
 * in the diff are plain string equality.
 */
package uk.co.valroro.feature.licenses.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.licenses.databinding.ListLicenseDisclosureBinding

/**
 * The text rows shown above the dependency list.
 */
internal class DisclosureAdapter : ListAdapter<String, DisclosureAdapter.ViewHolder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ListLicenseDisclosureBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the text is set and the holder keeps no state, so rebinding is just this
        // assignment.
        holder.binding.disclosureText.text = getItem(position)
    }

    class ViewHolder(val binding: ListLicenseDisclosureBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<String>() {
        /**
         * Equal strings count as the same row, so the diff treats duplicate lines in one list as
         * interchangeable.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
