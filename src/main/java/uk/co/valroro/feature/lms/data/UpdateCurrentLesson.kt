/*
 * Sets the given lesson as the current lesson of a course through LmsApi.
 */
package uk.co.valroro.feature.lms.data

import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.lms.domain.Course
import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit

class UpdateCurrentLesson @Inject constructor(retrofit: Retrofit) {

    private val lmsApi = retrofit.create(LmsApi::class.java)

    /**
     * The lesson id is sent as a one-entry map under the key lesson_id, and the course id is
     * passed as a separate argument.
     */
    operator fun invoke(courseId: Course.Id, lessonId: Lesson.Id): Completable =
        lmsApi.updateCurrentLesson(courseId.value, mapOf("lesson_id" to lessonId.value))
}
