/*
 * Gson-bound shapes of the course endpoints, plus a mapper that turns them into domain Course
 * values. Single-course and list responses both go through map(CourseDto), which drops any course
 * lacking an id or name. Missing booleans default to false. Enrollment, dedicated group, image and
 * meta parts are handed to their own injected mappers.
 */
package uk.co.valroro.feature.lms.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson
import javax.inject.Inject

/**
 * Every field is nullable, so absent JSON keys leave it null rather than failing parsing; Mapper
 * decides which fields are required.
 */
data class CourseDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("image") val image: ImageDto? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("user_enrollment") val enrollment: UserEnrollmentDto? = null,
    @SerializedName("lesson_order_enforced") val lessonOrderEnforced: Boolean? = null,
    @SerializedName("dedicated_group") val dedicatedGroupDto: DedicatedGroupDto? = null,
    @SerializedName("enrolled_users_visible") val isEnrolledUsersVisible: Boolean? = null,
    @SerializedName("completed_users_visible") val isCompletedUsersVisible: Boolean? = null,
    @SerializedName("tier") val tier: Tier? = null,
    @SerializedName("followup_button") val followUpButton: FollowUpButton? = null,
) {

    class Tier(
        @SerializedName("product_name") val productName: String? = null,
        @SerializedName("state") val state: String? = null
    )

    data class FollowUpButton(
        @SerializedName("label") val label: String? = null,
        @SerializedName("deeplink") val deeplink: String? = null
    )

    class Mapper @Inject constructor(
        private val imageMapper: ImageMapper,
        private val metaDtoMapper: MetaDto.Mapper,
        private val userEnrollmentMapper: UserEnrollmentDto.Mapper,
        private val dedicatedGroupMapper: DedicatedGroupDto.Mapper
    ) {

        /**
         * A missing courses list gives an empty page, and null entries and courses rejected by
         * map(CourseDto) are dropped, so three entries with one lacking a name give two courses.
         */
        fun map(response: ListResponse): Course.Page = Course.Page(
            data = response.courses.orEmpty().filterNotNull().mapNotNull(::map),
            meta = metaDtoMapper.map(response.meta)
        )

        /**
         * Returns null both when the course key is absent and when the course lacks an id or name.
         */
        fun map(response: Response): Course? = response.course?.let(::map)

        fun map(course: CourseDto): Course? {
            val id = course.id
            val name = course.name

            // Only the exact string "published" counts; any other or missing state means
            // unpublished.
            val isPublished = course.state == "published"
            val state = userEnrollmentMapper.map(course.enrollment)
            val lessonOrderEnforced = course.lessonOrderEnforced ?: false
            // The current lesson is read from the raw enrollment, apart from whatever state the
            // enrollment mapper produces.
            val currentLessonId = course.enrollment?.currentLessonId?.let(Lesson::Id)
            val dedicatedGroup = course.dedicatedGroupDto?.let(dedicatedGroupMapper::map)

            // A tier with a product name makes the course an in-app purchase; no tier or a null
            // product name means free, whatever tier.state holds.
            val premiumStatus =
                course.tier?.productName?.let { Course.PremiumStatus.InAppPurchase(it) }
                    ?: Course.PremiumStatus.Free

            val mappedFollowUpButton: Course.FollowUpButton? = mapFollowUpButton(course)

            // Only id and name are required; everything computed above is discarded when either is
            // missing.
            return if (id != null && name != null) {
                Course(
                    id = Course.Id(id),
                    name = name,
                    description = course.description,
                    image = course.image?.let(imageMapper::toImage),
                    isPublished = isPublished,
                    isLessonOrderEnforced = lessonOrderEnforced,
                    isEnrolledUsersVisible = course.isEnrolledUsersVisible ?: false,
                    isCompletedUsersVisible = course.isCompletedUsersVisible ?: false,
                    enrollmentState = state,
                    currentLessonId = currentLessonId,
                    dedicatedGroup = dedicatedGroup,
                    premiumStatus = premiumStatus,
                    followUpButton = mappedFollowUpButton
                )
            } else {
                null
            }
        }

        /**
         * A button is built only when both label and deeplink are non-blank, which is what makes
         * the !! below hold; a label with a blank deeplink gives null.
         */
        private fun mapFollowUpButton(dto: CourseDto): Course.FollowUpButton? =
            dto.followUpButton
                ?.let { dto ->
                    Pair(dto.label, dto.deeplink)
                        .takeIf { (label, dLink) -> !label.isNullOrBlank() && !dLink.isNullOrBlank() }
                        ?.let { (label, dLink) ->
                            Course.FollowUpButton(label!!, dLink!!)
                        }
                }
    }

    class Response(
        @SerializedName("course") val course: CourseDto? = null
    )

    class ListResponse(
        @SerializedName("courses") val courses: List<CourseDto>? = null,
        @SerializedName("meta") val meta: MetaDto? = null
    )
}
