/*
 * Binds each Dependency to a three-text row through view binding. ListAdapter diffs each submitted
 * list in the background with Diff, matching rows by group and artifact id and rebinding only rows
 * whose fields changed. Each view holder keeps the dependency it last bound, so its single click
 * listener, set at creation, always reports the current item.
 */
package uk.co.valroro.feature.licenses.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.licenses.databinding.ListLicenseItemBinding
import uk.co.valroro.feature.licenses.domain.Dependency

/**
 * One card per dependency: name, coordinates and licences. A click hands the dependency to
 * [onClick].
 */
internal class DependenciesAdapter(
    private val onClick: (Dependency) -> Unit,
) : ListAdapter<Dependency, DependenciesAdapter.ViewHolder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ListLicenseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(
        private val binding: ListLicenseItemBinding,
        onClick: (Dependency) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first bind, so a click before then does nothing.
         */
        private var dependency: Dependency? = null

        init {
            // Set once per holder rather than on each bind; it reads the field at click time.
            binding.root.setOnClickListener { dependency?.let(onClick) }
        }

        fun bind(dependency: Dependency) {
            this.dependency = dependency
            // Falls back to artifactId when the report had no name, the same key the sort uses.
            binding.firstText.text = dependency.name ?: dependency.artifactId
            binding.secondText.text = dependency.coordinates
            binding.thirdText.text = dependency.licenses.joinToString(", ")
            // Hidden when there are no licences, so an empty line takes no space.
            binding.thirdText.isVisible = dependency.licenses.isNotEmpty()
        }
    }

    private object Diff : DiffUtil.ItemCallback<Dependency>() {
        /**
         * The version is left out of identity, so a version change shows as the same row updated
         * rather than a row replaced.
         */
        override fun areItemsTheSame(oldItem: Dependency, newItem: Dependency) =
            oldItem.groupId == newItem.groupId && oldItem.artifactId == newItem.artifactId
        override fun areContentsTheSame(oldItem: Dependency, newItem: Dependency) = oldItem == newItem
    }
}
