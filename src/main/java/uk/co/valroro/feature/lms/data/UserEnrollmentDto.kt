/*
 * Gson shape of a user's enrollment record. Its Mapper reduces only the state string to
 * Course.EnrollmentState and ignores the other fields.
 */
package uk.co.valroro.feature.lms.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.lms.domain.Course

class UserEnrollmentDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("current_lesson_id") val currentLessonId: String? = null,
    @SerializedName("state") val state: String? = null
) {

    class Mapper @Inject constructor() {
        fun map(dto: UserEnrollmentDto?): Course.EnrollmentState {
            // The match is exact and case-sensitive, so only enrolled and completed map through. A
            // null dto, a null state or any other value, such as Enrolled, gives NOT_ENROLLED.
            return when (dto?.state) {
                "enrolled" -> Course.EnrollmentState.ENROLLED
                "completed" -> Course.EnrollmentState.COMPLETED
                else -> Course.EnrollmentState.NOT_ENROLLED
            }
        }
    }
}
