/*
 * Flips a course's enrollment. It loads the course with GetCourse, then calls enroll when the
 * course is not enrolled and unenroll otherwise.
 */
package uk.co.valroro.feature.lms.data

import uk.co.valroro.feature.lms.domain.Course
import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit

class ToggleCourseEnrollment @Inject constructor(
    retrofit: Retrofit,
    private val getCourse: GetCourse
) {

    private val lmsApi = retrofit.create(LmsApi::class.java)

    /**
     * The server call starts only after getCourse emits. If getCourse fails, the Completable ends
     * with that error and no enroll or unenroll request is made.
     */
    operator fun invoke(courseId: Course.Id): Completable =
        getCourse(courseId)
                .flatMapCompletable { course ->
                    if (course.isNotEnrolled) {
                        lmsApi.enrollCourse(courseId.value)
                    } else {
                        lmsApi.unenrollCourse(courseId.value)
                    }
                }
}
