/*
 * Backs the course list screen. For every CourseType it keeps a paged list of courses, built with
 * Paging 3 over the Single calls of GetCourses and cached in viewModelScope. The first page is
 * requested by type, and each later page by the next-page url that the previous response carried.
 * It also supplies tab titles in the same order as types, and keeps the selected tab in the
 * SavedStateHandle.
 */
package uk.co.valroro.feature.lms.ui.courses

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.rxjava2.RxPagingSource
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.lms.data.GetCourses
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType

/**
 * The user's courses, one paged list per [CourseType] (a tab each). The "type" argument of the
 * destination (deeplink://courses/{type}) chooses the tab shown first.
 */
@HiltViewModel
class CourseListViewModel @Inject constructor(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val getCourses: GetCourses,
) : ViewModel() {

    /**
     * Follows the declaration order of the enum, and the tabs, titles and pages all use this
     * order.
     */
    val types: List<CourseType> = CourseType.values().toList()

    val titles: List<CharSequence> = types.map { type ->
        when (type) {
            // The when covers every CourseType, so a new constant will not compile until it gets a
            // title here.
            CourseType.ENROLLED -> application.getString(R.string.courses_tab_enrolled)
            CourseType.COMPLETED -> application.getString(R.string.courses_tab_completed)
        }
    }

    /**
     * Kept in the saved state, so the tab survives recreation; until then it is the argument's.
     */
    var selectedTab: Int
        get() = savedStateHandle.get<Int>(KEY_SELECTED_TAB) ?: initialTab()
        set(value) = savedStateHandle.set(KEY_SELECTED_TAB, value)

    // Cached here so loaded pages survive configuration changes.
    private val pagingByType: Map<CourseType, LiveData<PagingData<Course>>> = types.associateWith { type ->
        Pager(PagingConfig(pageSize = PAGE_SIZE)) { CoursesSource(type, getCourses) }
            .liveData
            .cachedIn(viewModelScope)
    }

    /**
     * getValue throws for a type that has no key, but the map has a key for every entry of types.
     */
    fun pagingData(type: CourseType): LiveData<PagingData<Course>> = pagingByType.getValue(type)

    /**
     * The argument is the enum name (LmsNavigation.openCourses) or its path ("enrolled"); anything
     * else opens the first tab.
     */
    private fun initialTab(): Int {
        // Example: "enrolled" matches ENROLLED whatever its case. "archived" matches nothing, so
        // indexOfFirst gives -1 and tab 0 opens.
        val argument = savedStateHandle.get<String>(ARG_TYPE) ?: return 0
        val index = types.indexOfFirst { it.name.equals(argument, ignoreCase = true) }
        return if (index >= 0) index else 0
    }

    /**
     * Pages are keyed by the server's next-page url; the first page is asked for by type.
     */
    private class CoursesSource(
        private val type: CourseType,
        private val getCourses: GetCourses,
    ) : RxPagingSource<String, Course>() {
        override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, Course>> {
            val nextPage = params.key
            // A null key means a first load. Refreshes also pass null, because getRefreshKey
            // always returns it. Any other key is the next-page url from the previous page's meta.
            val page = if (nextPage == null) getCourses(type) else getCourses(nextPage)
            // prevKey is null, so nothing is ever loaded before the first page, and a null
            // nextPageUrl ends appending. A failed Single turns into LoadResult.Error, which shows
            // the retry rows instead of failing the stream.
            return page
                .map<LoadResult<String, Course>> { LoadResult.Page(it.data, null, it.meta.nextPageUrl) }
                .onErrorReturn { LoadResult.Error(it) }
        }

        // Next-page urls can't be rebuilt for a position: a refresh starts from the first page.
        override fun getRefreshKey(state: PagingState<String, Course>): String? = null
    }

    private companion object {
        const val ARG_TYPE = "type"
        const val KEY_SELECTED_TAB = "selected_tab"
        /**
         * PagingConfig also derives its defaults from this value: a prefetch distance of 20 and an
         * initial load size of 60.
         */
        const val PAGE_SIZE = 20
    }
}
