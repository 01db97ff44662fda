/*
 * Shows a paged list of course members under a titled toolbar. Each time the view is created, a
 * new Presenter is built over the view binding. It wraps the member adapter in a ConcatAdapter
 * with loading and retry rows, and it sets up the toolbar. Every PagingData emitted by the view
 * model's LiveData is then passed to Presenter.bind, which submits it to the adapter. The fragment
 * is abstract; its nested Hilt entry point is the concrete class that receives the injected
 * OpenProfile.
 */
package uk.co.valroro.feature.lms.ui.members

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.lms.R
import uk.co.valroro.feature.lms.databinding.FragmentMembersListBinding
import uk.co.valroro.feature.lms.ui.OpenProfile
import uk.co.valroro.feature.lms.ui.paging.LayoutFactories
import uk.co.valroro.feature.lms.ui.paging.loadStateAdapters
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.lib.recyclerview.dividerItemDecoration

abstract class MembersListFragment : Fragment(R.layout.fragment_members_list) {

    private val binding by viewBinding(FragmentMembersListBinding::bind)

    private lateinit var presenter: Presenter

    private val viewModel: MembersListViewModel by viewModels()

    @Inject
    lateinit var openProfile: OpenProfile

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter is created here because the binding is only valid once the view exists.
        // The title comes from the view model, so it is computed once per view model, not once per
        // view.
        presenter = Presenter(binding, viewModel.title) { openProfile.open(it) }
        viewModel.pagingData.observe(viewLifecycleOwner, Observer(presenter::bind))
    }

    /**
     * This is the concrete Hilt-enabled subclass; it is where openProfile gets injected.
     */
    @AndroidEntryPoint
    class MembersListEntryPoint : Hilt_MembersListFragment_MembersListEntryPoint()

    private class Presenter(
        private val binding: FragmentMembersListBinding,
        private val title: CharSequence,
        openProfile: (contactId: String) -> Unit
    ) {

        private val adapter = MembersAdapter(openProfile)

        init {
            binding.recyclerView.adapter = decorateAdapter(adapter)
            // Adds a divider between rows with 16 of end padding.
            binding.recyclerView.addItemDecoration(dividerItemDecoration(binding.root.context, 1) { paddingEnd = 16 })

            setupToolbar()
        }

        fun bind(pagingData: PagingData<MembersGroupView.Cell>) {
            // submitData needs a Lifecycle. It is looked up from the binding root's view tree. If
            // the root has no lifecycle owner yet, this throws instead of submitting.
            adapter.submitData(binding.root.findViewTreeLifecycleOwner()?.lifecycle ?: error("the presenter must be attached to UI"), pagingData)
        }

        /**
         * The order sets the layout. Initial loading and error rows sit above the members, while
         * append error and append loading rows follow them at the end.
         */
        private fun decorateAdapter(adapter: MembersAdapter): ConcatAdapter {
            val layoutFactories = LayoutFactories()
            return adapter.loadStateAdapters {
                ConcatAdapter(
                    onInitialLoading(layoutFactories.loadingLayout(-2)),
                    onInitialError(layoutFactories.retryOnErrorLayout(pagingDataAdapter, -1)),
                    pagingDataAdapter,
                    onAppendError(layoutFactories.retryOnErrorLayout(pagingDataAdapter, -2)),
                    onAppendLoading(layoutFactories.loadingLayout(-2))
                )
            }
        }

        /**
         * Subtitle and logo are cleared, so only the view model's title shows.
         */
        private fun setupToolbar() {
            binding.toolbar.visibility = View.VISIBLE
            binding.toolbar.title = title
            binding.toolbar.subtitle = null
            binding.toolbar.logo = null
        }
    }
}
