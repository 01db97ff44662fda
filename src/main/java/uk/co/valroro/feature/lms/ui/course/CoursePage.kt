/*
 * Builds the course screen's state from a course, its view model and its tab list. Its computed
 * properties derive visibility rules from the enrollment state and premium status. Scroll position
 * and selected tab are read from the view model on every access, so they follow its current state
 * rather than a snapshot.
 */
package uk.co.valroro.feature.lms.ui.course

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.feature.lms.R
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.MembersPage

data class CoursePage(
  val viewModel: CourseDetailsViewModel,
  val course: Course,
  val tabs: List<Tab>
){
  val dedicatedGroup: Course.DedicatedGroup?
    get() {
      return if (isEnrolled) course.dedicatedGroup else null
    }

  val scrollPosition: Int
    get() {
      return viewModel.scrollTo
    }

  val membersTab: Tab.Members?
    get() {
      return tabs.firstOrNull { it is Tab.Members } as? Tab.Members
    }

  val selectedTabId: Int
    get() {
      // A tab stored in the view model wins. Only when it is null does the enrollment state pick
      // the default: one id for a course not enrolled and another otherwise.
      return viewModel.bodyTab ?: if (course.isNotEnrolled) R.id.idLowerY else R.id.idLowerZ
    }

  val isEnrolled: Boolean
    get() {
      return course.enrollmentState != Course.EnrollmentState.NOT_ENROLLED
    }

  val isCompleted: Boolean
    get() {
      return course.enrollmentState == Course.EnrollmentState.COMPLETED
    }

  val isInAppPurchase: Boolean
    get() {
      return course.premiumStatus is Course.PremiumStatus.InAppPurchase
    }

  /**
   * Unenrolling goes through the same toggle as enrolling, which buys a course still sold in-app,
   * so only an enrolled course that is not for sale offers it.
   */
  val unenrollVisible: Boolean
    get() = isEnrolled && !isInAppPurchase

  /** Restarting resets the progress of a course the user is enrolled in. */
  val restartVisible: Boolean
    get() = isEnrolled

  fun getPurchaseLabel(context: Context): CharSequence {
    val premiumStatus = course.premiumStatus
    return when {
      premiumStatus is Course.PremiumStatus.InAppPurchase -> {
        val price = premiumStatus.price
        // A null or blank price falls back to the label with no price argument, so a course sold
        // in-app with no price set still gets a label.
        if (price.isNullOrBlank()) {
          context.getString(R.string.stringA)
        } else {
          context.getString(R.string.stringB, price)
        }
      }
      else -> context.getString(R.string.stringX)
    }
  }

  fun hasDescription(): Boolean {
    return !course.description.isNullOrBlank()
  }

  fun hasMembers(): Boolean {
    // True when the page has a members tab and at least one of its two pages holds data; with no
    // members tab it is false.
    val membersTab = tabs.firstOrNull { it is Tab.Members } as? Tab.Members ?: return false
    return membersTab.hasCompletedMembers() || membersTab.hasEnrolledMembers()
  }

  sealed interface Tab {

    object Lessons : Tab

    data class Members(
      val membersCompleted: MembersPage,
      val membersEnrolled: MembersPage
    ) : Tab {

      fun hasCompletedMembers(): Boolean {
        return membersCompleted.data.isNotEmpty()
      }

      fun hasEnrolledMembers(): Boolean {
        return membersEnrolled.data.isNotEmpty()
      }
    }

    class ItemCallback : DiffUtil.ItemCallback<Tab>() {

      override fun areItemsTheSame(oldItem: Tab, newItem: Tab): Boolean {
        // Items match only when fully equal, so a Members tab whose pages change counts as a new
        // item rather than an update; Lessons is a single object and always matches itself.
        return oldItem == newItem
      }

      override fun areContentsTheSame(oldItem: Tab, newItem: Tab): Boolean {
        return oldItem == newItem
      }
    }
  }

}
