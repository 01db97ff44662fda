/*
 * Loads a course's lessons page by page through RxJava and wraps each lesson in a LessonElement.
 * Page keys and refresh keys come from the shared key factory, which is fed the request, the
 * loaded lessons and the total count.
 */
package uk.co.valroro.feature.lms.ui.course

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.feature.lms.data.GetLessons
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.ui.paging.PagingKeyFactory

internal class LessonsSource(
  private val courseId: Course.Id,
  private val getLessons: GetLessons,
  private val pagingKeyFactory: PagingKeyFactory<LessonElement>,
) : RxPagingSource<Int, LessonElement>() {

  override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, LessonElement>> {
    // No key means the first load, which starts at page 0.
    val page = params.key ?: 0

    // Failures are returned as LoadResult.Error instead of failing the Single, so paging shows an
    // error state.
    return getLessons(id = courseId, page = page)
      .map<LoadResult<Int, LessonElement>> { response ->
        pagingKeyFactory.createPage(
          params = params,
          loadedItems = response.data,
          totalCount = response.meta.totalCount
        ).copy(data = response.data.map { LessonElement(it) })
      }
      .onErrorReturn { toErrorResult(it) }
  }

  override fun getRefreshKey(state: PagingState<Int, LessonElement>): Int? {
    return pagingKeyFactory.getRefreshKey(state)
  }

  private fun toErrorResult(it: Throwable): LoadResult<Int, LessonElement> {
    return LoadResult.Error(it)
  }
}
