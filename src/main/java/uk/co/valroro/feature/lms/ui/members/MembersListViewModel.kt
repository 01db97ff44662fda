/*
 * Reads a course id and a member type from saved-state arguments. From them it exposes a screen
 * title and a LiveData of member pages. The Pager creates a new MembersSource every time it needs
 * a source. cachedIn keeps the loaded pages in this view model's scope, so observers that come
 * back reuse them.
 */
package uk.co.valroro.feature.lms.ui.members

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import uk.co.valroro.feature.lms.R
import uk.co.valroro.feature.lms.data.GetCourseMembers
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.ui.paging.PagingKeyFactory

@HiltViewModel
class MembersListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getMembers: GetCourseMembers,
    application: Application
) : ViewModel() {
    /**
     * This is re-read on every access and throws if the argument is missing. Because it is only
     * read inside the paging source factory, a missing id fails when loading starts.
     */
    private val courseId: Course.Id
        get() = savedStateHandle.get<String>("course_id")?.let(Course::Id)
            ?: error("make sure you start fragment with id")

    /**
     * A missing argument (null) also falls through to COMPLETED. Only the exact string "enrolled"
     * yields ENROLLED.
     */
    private val memberType: CourseType
        get() = when (savedStateHandle.get<String>("member_type")) {
            "enrolled" -> CourseType.ENROLLED
            // any other value is treated as COMPLETED
            else -> CourseType.COMPLETED
        }

    /**
     * This is evaluated once at construction, so the title does not follow later changes to
     * member_type.
     */
    val title: CharSequence = when (memberType) {
        CourseType.ENROLLED -> application.getString(R.string.enrolled_members_title)
        CourseType.COMPLETED -> application.getString(R.string.completed_members_title)
    }

    val pagingData = createMembersPager()
        .liveData
        .cachedIn(this)

    /**
     * Passing config.pageSize keeps the key factory's page size equal to the pager's 20.
     */
    private fun createMembersPager() = PagingConfig(pageSize = 20).let { config ->
        Pager(
            config,
            pagingSourceFactory = { MembersSource(courseId, memberType, getMembers, PagingKeyFactory(pageSize = config.pageSize)) }
        )
    }

    companion object
}
