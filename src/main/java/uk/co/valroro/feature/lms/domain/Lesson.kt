/*
 * Models one course lesson as an immutable value: its order, owning course, optional content,
 * image and next-lesson link, and its lock, publish and progress flags, with Page pairing a list
 * of lessons with pagination data.
 */
package uk.co.valroro.feature.lms.domain

import kotlin.jvm.JvmInline
import uk.co.valroro.feature.image.ui.Image

data class Lesson(
    val id: Id,
    val position: Int,
    val courseId: Course.Id,
    val name: String,
    val content: String? = null,
    val nextLessonId: Id? = null,
    val image: Image? = null,
    val isLocked: Boolean = false,
    val isPublished: Boolean = false,
    val type: Type = Type.OTHER,
    val courseEnrollmentState: Course.EnrollmentState = Course.EnrollmentState.NOT_ENROLLED,
    val state: State = State.NOT_STARTED
) {
    /**
     * True only for COMPLETED, so UNCOMPLETED and IN_PROGRESS both read as false.
     */
    val isCompleted: Boolean
        get() = state == State.COMPLETED

    @JvmInline
    value class Id(val value: String)
    data class Page(
        val data: List<Lesson>,
        val meta: PaginationMeta
    )

    enum class State {
        NOT_STARTED,
        IN_PROGRESS,
        COMPLETED,
        UNCOMPLETED
    }

    enum class Type {
        HTML,
        OTHER
    }
}
