/*
 * Shows one ViewPager2 page per course type from CourseListViewModel. Each page is a RecyclerView
 * over a ConcatAdapter that puts loading, error and empty rows around that type's
 * CourseListAdapter. onViewCreated builds one adapter per type in the order of viewModel.types and
 * feeds each from its paging LiveData, so index i means the same type in pageAdapters, in the
 * pager and in viewModel.titles. The selected tab is read from the view model and written back to
 * it, and a fragment result named on_course_changed refreshes every list.
 */
package uk.co.valroro.feature.lms.ui.courses

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.lms.databinding.FragmentCoursesPageBinding
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.ui.LmsNavigation
import uk.co.valroro.feature.lms.ui.attachLmsNavigationToFragment
import uk.co.valroro.feature.lms.ui.paging.LayoutFactories
import uk.co.valroro.feature.lms.ui.paging.loadStateAdapters

/**
 * The user's courses (destination deeplink://courses/{type}): a tab per course type, each a paged
 * list of course cards; a card opens the course.
 */
abstract class CourseListFragment : Fragment(R.layout.fragment_courses_page) {

    private val viewModel: CourseListViewModel by viewModels()
    private val binding: FragmentCoursesPageBinding by viewBinding(FragmentCoursesPageBinding::bind)

    private val navigation: LmsNavigation = attachLmsNavigationToFragment()

    /**
     * Empty until onViewCreated, and rebuilt each time the view is created, with one adapter per
     * entry of viewModel.types in the same order.
     */
    private var pageAdapters: List<CourseListAdapter> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.run {
            setTitle(R.string.courses_title)
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            setNavigationOnClickListener { findNavController().popBackStack() }
        }

        // Every new view gets new adapters. The paging data is cached in the view model, so the
        // new adapters receive the pages already loaded.
        pageAdapters = viewModel.types.map { CourseListAdapter(::openCourse) }
        // Both the observer and submitData use the view's lifecycle, so collection stops when the
        // view is destroyed.
        viewModel.types.forEachIndexed { index, type ->
            viewModel.pagingData(type).observe(viewLifecycleOwner) { pagingData ->
                pageAdapters[index].submitData(viewLifecycleOwner.lifecycle, pagingData)
            }
        }

        // PagesAdapter builds its ConcatAdapters from the list when it is constructed, so
        // pageAdapters must be filled first.
        binding.pager.adapter = PagesAdapter(pageAdapters)
        // The position here indexes titles. This matches the page order because both lists come
        // from viewModel.types.
        binding.tabs.setupWithViewPager(binding.pager) { tab, position ->
            tab.text = viewModel.titles[position]
        }
        // Restores the tab without animation before the callback is registered. The callback then
        // writes every later selection back to the view model.
        binding.pager.setCurrentItem(viewModel.selectedTab, false)
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Goes into the view model's SavedStateHandle, so a recreated view or a restored
                // process opens the same tab.
                viewModel.selectedTab = position
            }
        })

        // A course enrolled in, restarted or completed moves between the lists.
        setFragmentResultListener("on_course_changed") { _, _ ->
            pageAdapters.forEach { it.refresh() }
        }
    }

    /**
     * Every page adapter gets this as its click handler, and only the course id is passed on to
     * navigation.
     */
    private fun openCourse(course: Course) {
        navigation.openCourse(course.id.value)
    }

    /**
     * One page per course type: a list of its cards with loading, error (retry) and empty rows.
     */
    private class PagesAdapter(
        private val adapters: List<CourseListAdapter>,
    ) : RecyclerView.Adapter<PagesAdapter.PageHolder>() {

        /**
         * One factory is shared by the load-state rows of all pages.
         */
        private val layoutFactories = LayoutFactories()

        // Built once: each load state adapter listens to its paging adapter for as long as it lives.
        private val pages: List<ConcatAdapter> = adapters.map { adapter ->
            adapter.loadStateAdapters {
                // The rows run in this order: initial loading, initial error, empty, the courses,
                // then append error and append loading. The initial rows fill the page
                // (MATCH_PARENT), while the append rows only wrap their content below the list.
                ConcatAdapter(
                    onInitialLoading(layoutFactories.loadingLayout(ViewGroup.LayoutParams.MATCH_PARENT)),
                    onInitialError(layoutFactories.retryOnErrorLayout(adapter, ViewGroup.LayoutParams.MATCH_PARENT)),
                    onEmpty(layoutFactories.emptyBindingLayout(R.string.courses_empty, ViewGroup.LayoutParams.MATCH_PARENT)),
                    adapter,
                    onAppendError(layoutFactories.retryOnErrorLayout(adapter, ViewGroup.LayoutParams.WRAP_CONTENT)),
                    onAppendLoading(layoutFactories.loadingLayout(ViewGroup.LayoutParams.WRAP_CONTENT)),
                )
            }
        }

        /**
         * One page per type. The pager makes holders only as it needs them, and onBindViewHolder
         * sets which page adapter a holder shows.
         */
        override fun getItemCount(): Int = pages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            // ViewPager2 requires its pages to fill it, so each page is a full-size vertical list
            // with MATCH_PARENT in both directions.
            val recyclerView = RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutManager = LinearLayoutManager(parent.context)
            }
            return PageHolder(recyclerView)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            // A recycled holder takes the adapter for its new position. The ConcatAdapters are
            // kept in pages, so a page that is rebound keeps its items and load states.
            holder.recyclerView.adapter = pages[position]
        }

        class PageHolder(val recyclerView: RecyclerView) : RecyclerView.ViewHolder(recyclerView)
    }

    /**
     * CourseListFragment is abstract, so this subclass is the one that can be instantiated.
     */
    @AndroidEntryPoint
    class CourseListEntryPoint : Hilt_CourseListFragment_CourseListEntryPoint()
}
