/*
 * Loads a course's members one page at a time for Paging 3 in RxJava form. Each page number goes
 * to getMembers with the course id and type. The key factory turns the result into a LoadResult
 * and also supplies the refresh key.
 */
package uk.co.valroro.feature.lms.ui.members

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.feature.lms.data.GetCourseMembers
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.MembersPage
import uk.co.valroro.feature.lms.ui.paging.PagingKeyFactory
import uk.co.valroro.lib.design.member.MembersGroupView

internal class MembersSource(
  private val courseId: Course.Id,
  private val courseType: CourseType,
  private val getMembers: GetCourseMembers,
  private val pagingKeyFactory: PagingKeyFactory<Any>
) : RxPagingSource<Int, MembersGroupView.Cell>() {
  override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, MembersGroupView.Cell>> {
    // The first load has no key, so it starts at page 0.
    val page: Int = params.key ?: 0
    val loadMembers = getMembers(courseId, courseType, page)
    val loadResult = loadMembers.map { membersPage: MembersPage ->
      // The key factory computes the keys; the page data is then replaced with the loaded members.
      @Suppress("UNCHECKED_CAST")
      pagingKeyFactory.createPage(params, membersPage.data, membersPage.meta.totalCount)
        .copy(data = membersPage.data) as LoadResult<Int, MembersGroupView.Cell>
    }
    // Wrapping failures as LoadResult.Error keeps the Single successful, so Paging can show the
    // error state and offer a retry.
    return loadResult.onErrorReturn { LoadResult.Error<Int, MembersGroupView.Cell>(it) }
  }

  override fun getRefreshKey(
    state: PagingState<Int, MembersGroupView.Cell>
  ): Int? = pagingKeyFactory.getRefreshKey(state)
}
