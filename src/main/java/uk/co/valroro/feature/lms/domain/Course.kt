/*
 * Holds a course as an immutable value with nested types for its id, result page, pricing,
 * enrollment state and links; the derived flags and product conversion read only existing fields.
 */
package uk.co.valroro.feature.lms.domain

import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.feature.purchase.domain.InAppProduct

data class Course(
    val id: Id,
    val name: String,
    val description: String?,
    val image: Image?,
    val isPublished: Boolean,
    val isLessonOrderEnforced: Boolean,
    val isEnrolledUsersVisible: Boolean,
    val isCompletedUsersVisible: Boolean,
    val currentLessonId: Lesson.Id?,
    val enrollmentState: EnrollmentState,
    val dedicatedGroup: DedicatedGroup?,
    val premiumStatus: PremiumStatus,
    val followUpButton: FollowUpButton?
) {
    /**
     * Computed on each read, so copy() with a new enrollmentState updates it; ENROLLED leaves both
     * flags false.
     */
    val isCompleted get() = enrollmentState == EnrollmentState.COMPLETED

    val isNotEnrolled get() = enrollmentState == EnrollmentState.NOT_ENROLLED

    /**
     * Inline wrapper keeps course ids from being mixed with plain strings at compile time.
     */
    @JvmInline
    value class Id(val value: String)

    data class Page(val data: List<Course>, val meta: PaginationMeta)

    sealed class PremiumStatus {
        object Free : PremiumStatus()
        data class InAppPurchase(
            val productName: String,
            val price: String? = null
        ) : PremiumStatus() {
            /**
             * Only productName is passed on; price is dropped.
             */
            fun toInAppProduct(): InAppProduct {
                return InAppProduct(productName)
            }
        }
    }

    enum class EnrollmentState {
        ENROLLED,
        NOT_ENROLLED,
        COMPLETED
    }

    data class DedicatedGroup(val key: String, val linkLabel: String)

    data class FollowUpButton(val label: String, val deepLink: String)
}
