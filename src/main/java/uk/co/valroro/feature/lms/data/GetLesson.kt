/*
 * Fetches a lesson by course and lesson id and maps it together with the course id. The Retrofit
 * service is created again on every call.
 */
package uk.co.valroro.feature.lms.data

import uk.co.valroro.feature.lms.domain.Course
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.lms.domain.Lesson

class GetLesson @Inject constructor(
    private val retrofit: Retrofit,
    private val lessonMapper: LessonDto.Mapper,
) {


    operator fun invoke(courseId: Course.Id, lessonId: Lesson.Id): Single<Lesson> {
        return retrofit.create(LmsApi::class.java).getLesson(
            courseId = courseId.value,
            lessonId = lessonId.value
        ).flatMapMaybe { dto ->
            Maybe.fromCallable<Lesson> {
                lessonMapper.map(courseId, dto)
            }
        }.toSingle()
    }

}
