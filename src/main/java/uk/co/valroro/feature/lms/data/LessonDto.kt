/*
 * Holds the Gson-annotated shapes of the lesson JSON, with every field nullable, and a mapper that
 * turns them into domain Lesson values. The single-lesson and list responses both pass each lesson
 * through the per-lesson map, which drops any lesson that lacks an id, a name or a position. The
 * single form then sets the next lesson id from its meta. The list form hands its meta to a
 * separate mapper.
 */
package uk.co.valroro.feature.lms.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson

data class LessonDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("image") val image: ImageDto? = null,
    @SerializedName("user_enrollment") val enrollment: UserEnrollmentDto? = null,
    @SerializedName("user_state") val userState: String? = null
) {
    class ListResponse(
        @SerializedName("lessons") val lessons: List<LessonDto?>? = null,
        @SerializedName("meta") val meta: MetaDto? = null
    )

    /**
     * meta has no SerializedName, so Gson matches the JSON key by the field name "meta".
     */
    class Response(
        @SerializedName("lesson") val lesson: LessonDto? = null,
        val meta: MetaDto? = null
    ) {

        class MetaDto(
            @SerializedName("next_lesson_id") val nextLessonId: String? = null
        )
    }

    class Mapper @Inject constructor(
        private val imageMapper: ImageMapper,
        private val metaDtoMapper: MetaDto.Mapper,
        private val userEnrollmentDto: UserEnrollmentDto.Mapper
    ) {

        /**
         * Returns null when "lesson" is absent or fails the required-field check; a null meta or
         * next id sets nextLessonId to null.
         */
        fun map(courseId: Course.Id, response: Response): Lesson? {
            val dto = response.lesson ?: return null
            val meta = response.meta
            return map(courseId, dto)?.copy(nextLessonId = meta?.nextLessonId?.let { Lesson.Id(it) })
        }

        fun map(courseId: Course.Id, listResponse: ListResponse): Lesson.Page {
            // A missing list and null entries both become an empty page, and the meta is still
            // mapped.
            val lessonDtos = listResponse.lessons?.filterNotNull().orEmpty()
            val data = lessonDtos.mapNotNull { map(courseId, it) }
            val meta = metaDtoMapper.map(listResponse.meta)
            return Lesson.Page(data = data, meta = meta)
        }

        fun map(courseId: Course.Id, dto: LessonDto): Lesson? {
            val rawId = dto.id
            val title = dto.name
            val position = dto.position
            // Only the exact strings count: a null or any other state is unpublished, and any type
            // other than "html", null included, becomes OTHER.
            val isPublished = dto.state == "published"
            val type = if (dto.type == "html") Lesson.Type.HTML else Lesson.Type.OTHER
            val enrollment = userEnrollmentDto.map(dto.enrollment)
            // A missing or unrecognised user_state falls back to NOT_STARTED, the same as
            // "not_started".
            val userState = when (dto.userState) {
                "not_started" -> Lesson.State.NOT_STARTED
                "in_progress" -> Lesson.State.IN_PROGRESS
                "completed" -> Lesson.State.COMPLETED
                "uncompleted" -> Lesson.State.UNCOMPLETED
                else -> Lesson.State.NOT_STARTED
            }

            // Only id, name and position are required; content, image and the rest may stay null
            // on the Lesson.
            return if (rawId != null && title != null && position != null) {
                Lesson(
                    id = Lesson.Id(rawId),
                    position = position,
                    courseId = courseId,
                    name = title,
                    content = dto.content,
                    image = dto.image?.let { imageMapper.toImage(it) },
                    isPublished = isPublished,
                    type = type,
                    courseEnrollmentState = enrollment,
                    state = userState
                )
            } else null
        }
    }
}
