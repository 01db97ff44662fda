/*
 * Names the two course lists, each mapped to a path segment.
 */
package uk.co.valroro.feature.lms.domain

import androidx.annotation.Keep

@Keep
enum class CourseType {
    ENROLLED,
    COMPLETED;

    internal fun toPath(): String = when (this) {
        ENROLLED -> "enrolled"
        COMPLETED -> "completed"
    }
}
