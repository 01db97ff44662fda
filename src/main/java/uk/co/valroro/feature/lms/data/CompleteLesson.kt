/*
 * Marks a lesson as completed on the server by first loading it through GetLesson, so the API
 * request is only made when its state is not already COMPLETED. An error from loading or from the
 * request fails the returned Completable.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Completable
import retrofit2.Retrofit
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson
import javax.inject.Inject

class CompleteLesson @Inject constructor(
    retrofit: Retrofit,
    private val getLesson: GetLesson
) {

    /**
     * The API client is created once per instance from the injected Retrofit and reused by every
     * call.
     */
    private val lmsApi = retrofit.create(LmsApi::class.java)

    operator fun invoke(
        courseId: Course.Id,
        lessonId: Lesson.Id
    ): Completable =
        getLesson(courseId, lessonId)
            .flatMapCompletable { lesson ->
                // An already completed lesson is not sent to the API again
                if (lesson.state == Lesson.State.COMPLETED) {
                    Completable.complete()
                } else {
                    lmsApi.completeLesson(
                        courseId.value,
                        lessonId.value
                    )
                }
            }
}
