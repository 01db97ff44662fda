/*
 * Use case that asks the server, through LmsApi, to restart a course. The returned Completable
 * sends nothing until it is subscribed.
 */
package uk.co.valroro.feature.lms.data

import uk.co.valroro.feature.lms.domain.Course
import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit

class RestartCourse @Inject constructor(retrofit: Retrofit) {

    private val lmsApi = retrofit.create(LmsApi::class.java)

    operator fun invoke(courseId: Course.Id): Completable =
        lmsApi.restartCourse(courseId.value)
}
