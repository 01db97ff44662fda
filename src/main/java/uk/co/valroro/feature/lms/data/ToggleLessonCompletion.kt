/*
 * Flips a lesson's completion. It fetches the lesson with GetLesson, then sends uncomplete when
 * the lesson is COMPLETED and complete for any other state.
 */
package uk.co.valroro.feature.lms.data

import uk.co.valroro.feature.lms.domain.Course
import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.lms.domain.Lesson

class ToggleLessonCompletion @Inject constructor(
    retrofit: Retrofit,
    private val getLesson: GetLesson
) {

    private val lmsApi = retrofit.create(LmsApi::class.java)

    operator fun invoke(courseId: Course.Id, lessonId: Lesson.Id): Completable =
        getLesson(courseId, lessonId)
                .flatMapCompletable {
                    // Only COMPLETED counts as done, so every other state leads to completeLesson.
                    // An error from getLesson ends the Completable before any request.
                    if (it.state == Lesson.State.COMPLETED) {
                        lmsApi.uncompleteLesson(courseId.value, lessonId.value)
                    } else {
                        lmsApi.completeLesson(courseId.value, lessonId.value)
                    }
                }
}
