/*
 * Wraps one lesson for the paged list, deriving availability and the divider alpha from its lock,
 * completion and enrollment state, and diffing by lesson id.
 */
package uk.co.valroro.feature.lms.ui.course

import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson

data class LessonElement(val lesson: Lesson) {

  val isAvailable: Boolean
    get() {
      return !lesson.isLocked && !lesson.isCompleted
    }

  val alpha: Float
    get() {
      // A course in any state but NOT_ENROLLED with an unlocked lesson gives 0f; anything else
      // gives 0.5f.
      return if (lesson.courseEnrollmentState != Course.EnrollmentState.NOT_ENROLLED && !lesson.isLocked) AlphaAvailable else AlphaLocked
    }

  class ItemCallback : DiffUtil.ItemCallback<LessonElement>() {

    override fun areItemsTheSame(oldItem: LessonElement, newItem: LessonElement): Boolean {
      return oldItem.lesson.id == newItem.lesson.id
    }

    override fun areContentsTheSame(oldItem: LessonElement, newItem: LessonElement): Boolean {
      return oldItem == newItem
    }
  }

  companion object {
    private const val AlphaLocked = 0.5f
    private const val AlphaAvailable = 0f
  }
}
