/*
 * Loads one page of a course's lessons from the LMS API, keeps only published HTML lessons, then
 * fetches the course and, if the course enforces lesson order, locks the lessons past the first
 * incomplete one. The lesson request runs first and the course request second, so if either fails
 * the returned Single fails.
 */
package uk.co.valroro.feature.lms.data

import androidx.annotation.VisibleForTesting
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.create
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson

internal class GetLessons @Inject constructor(
    retrofit: Retrofit,
    private val lessonMapper: LessonDto.Mapper,
    private val getCourse: GetCourse
) {
    private val api = retrofit.create<LmsApi>()

    // Page 0 loads the first page; any later page is requested as page + 1.
    operator fun invoke(id: Course.Id, page: Int): Single<Lesson.Page> =
        (if (page == 0) api.getLessons(id.value) else api.getNextLessons(id.value, page + 1))
            .mapResponse(id)
            .flatMap { result ->
                getCourse(id)
                    .map { course -> adjustLessonLocks(result, course) }
            }

    /**
     * Filtering happens before locking, so a dropped lesson can never set the lock boundary.
     */
    private fun Single<LessonDto.ListResponse>.mapResponse(id: Course.Id): Single<Lesson.Page> =
        map { response ->
            lessonMapper.map(id, response).let { page ->
                page.copy(data = page.data.filter { it.isPublished && it.type == Lesson.Type.HTML })
            }
        }

    @VisibleForTesting
    internal fun adjustLessonLocks(
        page: Lesson.Page,
        course: Course
    ): Lesson.Page {
        if (!course.isLessonOrderEnforced || page.data.isEmpty()) return page

        // Everything after the first uncompleted lesson gets locked.
        val incomplete = page.data.firstOrNull { !it.isCompleted }
        // The boundary is the first incomplete lesson in list order, not the smallest position; if
        // all are completed, the last position is used and nothing gets locked.
        val position = incomplete?.position ?: page.data.last().position
        return page.copy(data = page.data.lockLessonsFrom(position))
    }

    /**
     * A completed lesson stays unlocked even past the boundary: with positions 1, 2, 3 and only 2
     * and 3 incomplete, the boundary is 2, and lesson 3 is locked.
     */
    private fun List<Lesson>.lockLessonsFrom(position: Int): List<Lesson> =
        map { it.copy(isLocked = it.position > position && !it.isCompleted) }
}
