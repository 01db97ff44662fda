package uk.co.valroro.feature.lms.data

import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.lms.domain.Lesson

class GetLesson @Inject constructor(
    private val retrofit: Retrofit,
    private val lessonMapper: LessonDto.Mapper,
) {


    /**
     * If the mapper returns null, the Single fails with NoSuchElementException instead of
     * emitting. LmsApi is created on every call.
     */
    operator fun invoke(courseId: String, lesson: String): Single<Lesson> {
        return retrofit.create(LmsApi::class.java).getLesson(
            courseId = courseId,
            lesson = lesson
        ).flatMapMaybe { dto ->
            Maybe.fromCallable {
                lessonMapper.map(courseId, dto)
            }
        }.toSingle()
    }

}
